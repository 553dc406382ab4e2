package com.bravavex.custom;

import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravavex.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Date picker dialog with year, month and day wheels. Call setDate before the dialog is first
 * shown, because onCreate reads it to place the wheels. Confirm hands the picked date to the
 * listener as zero-padded strings, e.g. "1990", "05", "09".
 */
public class ChangeClosingdateDialog extends Dialog implements View.OnClickListener {
    private static final int FIRST_YEAR = 1900;

    private Context context;
    private WheelView wvYear;
    private WheelView wvMonth;
    private WheelView wvDay;

    private View lyChangeClosingdate;
    private TextView btnSure;
    private TextView btnCancel;

    private ArrayList<String> arryYears = new ArrayList<>();
    private ArrayList<String> arryMonths = new ArrayList<>();
    private ArrayList<String> arryDays = new ArrayList<>();
    private CalendarTextAdapter mDaysAdapter;

    private int selectYear;
    private int selectMonth;
    private int selectDay;

    private OnClosingdateListener onClosingdateListener;

    public ChangeClosingdateDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_closingdate);

        wvYear = (WheelView) findViewById(R.id.wv_closingdate_year);
        wvMonth = (WheelView) findViewById(R.id.wv_closingdate_month);
        wvDay = (WheelView) findViewById(R.id.wv_closingdate_day);
        lyChangeClosingdate = findViewById(R.id.ly_closingdate);
        btnSure = (TextView) findViewById(R.id.btn_closingdate_sure);
        btnCancel = (TextView) findViewById(R.id.btn_closingdate_cancel);

        lyChangeClosingdate.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = FIRST_YEAR; i <= currentYear; i++) {
            arryYears.add(i + "");
        }
        for (int i = 1; i <= 12; i++) {
            arryMonths.add(pad(i));
        }
        initDays(selectYear, selectMonth);
        mDaysAdapter = new CalendarTextAdapter(context, arryDays);

        wvYear.setVisibleItems(5);
        wvYear.setViewAdapter(new CalendarTextAdapter(context, arryYears));
        wvYear.setCurrentItem(selectYear - FIRST_YEAR);
        wvMonth.setVisibleItems(5);
        wvMonth.setViewAdapter(new CalendarTextAdapter(context, arryMonths));
        wvMonth.setCurrentItem(selectMonth - 1);
        wvDay.setVisibleItems(5);
        wvDay.setViewAdapter(mDaysAdapter);
        wvDay.setCurrentItem(selectDay - 1);

        // A new year or month changes the number of days; a day past the new end moves to the last.
        OnWheelChangedListener dateChangedListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                initDays(FIRST_YEAR + wvYear.getCurrentItem(), wvMonth.getCurrentItem() + 1);
                wvDay.setViewAdapter(mDaysAdapter);
                if (wvDay.getCurrentItem() >= arryDays.size()) {
                    wvDay.setCurrentItem(arryDays.size() - 1);
                }
            }
        };
        wvYear.addChangingListener(dateChangedListener);
        wvMonth.addChangingListener(dateChangedListener);
    }

    /**
     * Fills the day list with "01" up to the last day of that month.
     */
    private void initDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        arryDays.clear();
        for (int i = 1; i <= days; i++) {
            arryDays.add(pad(i));
        }
    }

    private static String pad(int value) {
        return value < 10 ? "0" + value : "" + value;
    }

    public void setDate(int year, int month, int day) {
        selectYear = year;
        selectMonth = month;
        selectDay = day;
    }

    public void setClosingdateListener(OnClosingdateListener onClosingdateListener) {
        this.onClosingdateListener = onClosingdateListener;
    }

    /**
     * Every click ends in dismiss; only confirm reports the date, and only when a listener is set.
     */
    @Override
    public void onClick(View v) {
        if (v == btnSure && onClosingdateListener != null) {
            onClosingdateListener.onClick(arryYears.get(wvYear.getCurrentItem()),
                    arryMonths.get(wvMonth.getCurrentItem()), arryDays.get(wvDay.getCurrentItem()));
        }
        dismiss();
    }

    public interface OnClosingdateListener {
        void onClick(String year, String month, String day);
    }

    /**
     * Wheel adapter over a list of texts, one R.layout.item_closingdate_year per item. It shares the
     * list, so a refilled list shows once the wheel is redrawn.
     */
    private class CalendarTextAdapter implements WheelViewAdapter {
        private ArrayList<String> list;
        private LayoutInflater inflater;

        CalendarTextAdapter(Context context, ArrayList<String> list) {
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            return setText(convertView, parent, list.get(index));
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            return setText(convertView, parent, "");
        }

        private View setText(View convertView, ViewGroup parent, String text) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_closingdate_year, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tempValue)).setText(text);
            return convertView;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
        }
    }
}
