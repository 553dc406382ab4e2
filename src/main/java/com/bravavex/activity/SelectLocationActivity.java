/*
 * Runs a step-by-step region picker that shows one SelectAddressFragment list at a time, starting
 * with the top-level list. Each pick comes back through onFragmentInteraction. A province pick
 * pushes a city list and a city pick pushes a district list, each as a back-stack entry. A
 * district pick returns the collected ids and names as the activity result and finishes. The home
 * button walks back one list per press, or closes the picker from the first list.
 */
package com.bravavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.bravavex.R;
import com.bravavex.beans.UserArea;
import com.bravavex.fragment.SelectAddressFragment;
import com.bravavex.utils.Immersive;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SelectLocationActivity extends AppCompatActivity implements SelectAddressFragment.OnFragmentInteractionListener {


    private FrameLayout selectAddressContent;

    private Fragment provinceFragment, cityFragment;

    /**
     * Collects provId/provName, cityId/cityName and districtId/districtName across picks. Going
     * back does not clear keys, but a later pick at the same level overwrites them.
     */
    private Map map = new HashMap();

    /**
     * Set from areaInfo on every callback: 1 for province, 2 for city, 3 for anything else.
     */
    int level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);
        Immersive.StatusBar2(this);
        getSupportActionBar().hide();
        selectAddressContent = (FrameLayout) findViewById(R.id.select_address_content);
        // An empty parent id with level 0 requests the top-level list.
        provinceFragment = SelectAddressFragment.newInstance("",0);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // A replace with no back-stack entry, so the first list gives a back-stack count of 0 and
        // home finishes the activity.
        fragmentManager.beginTransaction().replace(R.id.select_address_content,provinceFragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Each province or city pick adds exactly one entry. Popping undoes its hide and
                // add, so the previous list shows again.
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                } else {
                    finish();
                }
                break;
        }
        // Consumes every menu item, including ids other than home.
        return true;
    }

    @Override
    public void onFragmentInteraction(UserArea areaInfo) {
        //isProvince() 返回true就是省级
        //isCity() 返回true就是市级
        //其余为区级

        if (areaInfo != null) {
            // Begun before the level is known; only the province and city branches commit it.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (areaInfo.isProvince()) {
                level = 1;
            } else if (areaInfo.isCity()) {
                level = 2;
            } else {
                level = 3;
            }
            switch (level) {
                case 1:
                    map.put("provId", areaInfo.getId() + "");
                    map.put("provName", areaInfo.getFullName());

                    // Hiding instead of replacing keeps the province list alive, so back restores
                    // it as it was.
                    transaction.hide(provinceFragment);
                    // The picked id becomes the parent id for the next list, for example id 12
                    // becomes "12" with level 1.
                    transaction.add(R.id.select_address_content, cityFragment = SelectAddressFragment.newInstance(areaInfo.getId() + "", 1));
                    transaction.addToBackStack(null);
                    transaction.commit();
                    break;
                case 2:
                    map.put("cityId", areaInfo.getId() + "");
                    map.put("cityName", areaInfo.getFullName());
                    // Relies on cityFragment having been set when a province was chosen.
                    transaction.hide(cityFragment);
                    // The district list is not kept in a field; back removes it by popping its
                    // entry.
                    transaction.add(R.id.select_address_content, SelectAddressFragment.newInstance(areaInfo.getId() + "", 2));
                    transaction.addToBackStack(null);
                    transaction.commit();
                    break;
                case 3:
                    map.put("districtId", areaInfo.getId() + "");
                    map.put("districtName", areaInfo.getFullName());

                    Intent intent = new Intent();
                    // HashMap is Serializable, so the cast holds and the caller receives the whole
                    // map under "addressInfo".
                    intent.putExtra("addressInfo", (Serializable) map);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }

        }

    }

}
