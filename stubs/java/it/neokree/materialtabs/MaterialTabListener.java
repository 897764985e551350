// Stand-in for the MaterialTabs library interface it.neokree.materialtabs.MaterialTabListener, written from the app's calls.
package it.neokree.materialtabs;

public interface MaterialTabListener {
    void onTabSelected(MaterialTab tab);

    void onTabReselected(MaterialTab tab);

    void onTabUnselected(MaterialTab tab);
}
