/*
 * Wraps a response's list of District rows on top of Base.
 */
package com.talritec.android.pojo;

import java.util.ArrayList;

public class DistrictPOJO extends Base {

	public ArrayList<District> district;
}
