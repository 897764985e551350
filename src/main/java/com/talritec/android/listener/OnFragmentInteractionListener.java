/*
 * A callback through which a fragment hands a Uri to its host.
 */
package com.talritec.android.listener;

import android.net.Uri;

public interface OnFragmentInteractionListener {

    void onFragmentInteraction(Uri uri);

}
