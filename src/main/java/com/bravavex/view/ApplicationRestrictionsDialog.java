/*
 * Shows a wheel picker over the strings given to setString and reports the one chosen. setString
 * and setApplication only take effect if called before the dialog is first created, because
 * onCreate copies mString into the option list and looks strApplication up there. Each wheel
 * change sets strApplication to the current item and enlarges that item's text while shrinking the
 * rest. The sure view hands strApplication to the registered OnAddressCListener, and every click
 * handled here dismisses the dialog.
 */
package com.bravavex.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravavex.R;

import java.util.ArrayList;

public class ApplicationRestrictionsDialog extends Dialog implements
        View.OnClickListener {
    /**
     * Options drawn by the wheel; the adapter holds this same list object, so whatever
     * initApplicationRestrictions adds is what the wheel counts and shows.
     */
    private ArrayList<String> arrApplicationRestriction = new ArrayList<>();
    private Context context;
    private String[] mApplicationRestrictionDatas;

    private WheelView wvApplicationRestriction;

    private View lyChangeApplication;
    private TextView btnSure;
    private TextView btnCancel;
    private ApplicationTextAdapter ApplicationRestrictionAdapter;
    private OnAddressCListener onApplicationCListener;

    /**
     * Source options, a one-element array by default; they reach the wheel only when onCreate runs
     * initDatas and initApplicationRestrictions.
     */
    String[] mString={""};
    /**
     * Current selection, starting as "有限制3"; setApplication, the wheel change listener and the
     * fallback in getApplicationRestrictionItem all overwrite it.
     */
    private String strApplication = "有限制3";
    /**
     * Sizes handed to the adapter; setTextviewSize uses the literals 24 and 14 rather than these
     * fields.
     */
    private int maxsize = 24;
    private int minsize = 14;

    public String[] getString() {
        return mString;
    }

    public void setString(String[] string) {
        this.mString = string;
    }

    public ApplicationRestrictionsDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_applicationrestrictions);

        wvApplicationRestriction = (WheelView) findViewById(R.id.Application_Restrictions);
        lyChangeApplication = findViewById(R.id.a_myinfo_changeApplication);
        btnSure = (TextView) findViewById(R.id.btn_Application_sure);
        btnCancel = (TextView) findViewById(R.id.btn_Application_cancel);

        // 设置监听事件
        lyChangeApplication.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // 初始化数据信息
        initDatas();
        initApplicationRestrictions();
        // getApplicationRestrictionItem may reset strApplication when nothing matches, so the
        // second call below looks up the replacement text.
        ApplicationRestrictionAdapter = new ApplicationTextAdapter(context, arrApplicationRestriction,
                getApplicationRestrictionItem(strApplication),maxsize, minsize);
        wvApplicationRestriction.setVisibleItems(5);
        wvApplicationRestriction.setViewAdapter(ApplicationRestrictionAdapter);
        // Worked case: with options ["a", "b"] and strApplication "x", the first lookup sets
        // strApplication to "a" and returns 0, and this second lookup then finds "a" at 0, so
        // adapter and wheel agree.
        wvApplicationRestriction.setCurrentItem(getApplicationRestrictionItem(strApplication));

        wvApplicationRestriction.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Every position change rewrites strApplication, so the sure view reports
                // whichever item the wheel last moved to.
                String currentText = (String) ApplicationRestrictionAdapter.getItemText(wheel.getCurrentItem());
                strApplication = currentText;
                setTextviewSize(currentText, ApplicationRestrictionAdapter);
            }
        });

        wvApplicationRestriction.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Re-applies the sizes once scrolling stops, without touching strApplication.
                String currentText = (String) ApplicationRestrictionAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, ApplicationRestrictionAdapter);
            }
        });
    }

    /**
     * 设置字体大小
     *
     * @param curriteItemText
     * @param adapter
     */
    public void setTextviewSize(String curriteItemText, ApplicationTextAdapter adapter) {
        // Views are matched to the selection by text, not by index, so when two options share the
        // same text both are drawn at 24.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(24);
            } else {
                textvew.setTextSize(14);
            }
        }
    }

    public void setApplicationListener(OnAddressCListener onApplicationCListener) {
        this.onApplicationCListener = onApplicationCListener;
    }

    @Override
    public void onClick(View v) {
        // Only the sure view reports strApplication; cancel, the outer layout and any other view
        // fall through to the final dismiss, the outer layout passing through the inner dismiss
        // first.
        if (v == btnSure) {
            if (onApplicationCListener != null) {
                onApplicationCListener.onClick(strApplication);
            }
        } else if (v != btnCancel) {
            dismiss();
        }
        dismiss();
    }

    /**
     * 初始化所有datas
     */
    private void initDatas() {
        // Copies element by element, so later changes to the caller's array do not reach the
        // options built in onCreate.
        mApplicationRestrictionDatas = new String[mString.length];
        for (int i = 0; i < mString.length; i++) {
            mApplicationRestrictionDatas[i] = mString[i];
        }

    }

    public void initApplicationRestrictions() {
        // Nothing clears the list first, so a second call appends every option again and the wheel
        // shows each one twice.
        int length = mString.length;

        for (int i = 0; i < length; i++) {
            arrApplicationRestriction.add(mApplicationRestrictionDatas[i]);
        }

    }

    public void setApplication(String strApplication) {
        // Null or empty input is ignored and the previous selection is kept.
        if (strApplication != null && strApplication.length() > 0) {
            this.strApplication = strApplication;
        }
    }

    /**
     * Returns the index of the first option equal to restriction, e.g. "b" in ["a", "b"] gives 1.
     * With no match it sets strApplication to "限制" and returns 22, or, when the list is too short
     * for that, sets strApplication to the first option and returns 0. restriction must not be
     * null.
     */
    public int getApplicationRestrictionItem(String restriction) {
        boolean noApplication = true;
        int restrictionIndex = 0;
        int size = (arrApplicationRestriction.size());

        for (int i = 0; i < size; i++) {
            if (restriction.equals(arrApplicationRestriction.get(i))) {
                noApplication = false;
                return restrictionIndex;
            } else {
                restrictionIndex++;
            }
        }

        if (noApplication) {
            strApplication = "限制";
            restrictionIndex = 22;
            // With an empty option list this test fails, so 22 is returned and strApplication
            // stays "限制"; any list of 22 or fewer items falls back to index 0 and its first
            // option.
            if (restrictionIndex >= size && size > 0) {
                restrictionIndex = 0;
                strApplication = arrApplicationRestriction.get(0);
            }
        }
        return restrictionIndex;
    }

    /**
     * Receives the text of the selected option when the sure view is clicked.
     */
    public interface OnAddressCListener {
        public void onClick(String strAddress);
    }

    /**
     * 应用限制选项的滚轮适配器
     */
    private class ApplicationTextAdapter extends AbstractWheelTextAdapter {
        /**
         * The dialog's own option list, not a copy, so the count and texts follow later additions
         * to it.
         */
        ArrayList<String> list;

        protected ApplicationTextAdapter(Context context, ArrayList<String> list, int currentItem,
                                         int maxsize, int minsize) {
            super(context, R.layout.item_closingdate_year, 0, currentItem,
                    maxsize, minsize);
            this.list = list;
            // Tells the base adapter which child view of each item layout receives the item text.
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Concatenating with an empty string turns a null entry into the text "null" rather
            // than throwing.
            return list.get(index) + "";
        }
    }

}
