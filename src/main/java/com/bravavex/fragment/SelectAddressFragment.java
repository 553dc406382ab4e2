/*
 * Loads a province, city or district list from the server and shows it, then reports the tapped
 * entry to the host activity. newInstance stores a parent code and a level flag as arguments;
 * onCreate reads them back, and onCreateView picks one of three GET requests by that flag. Each
 * successful response is parsed into UserArea objects, wrapped in a new AreaAdapter and set on the
 * list. onAttach requires the host to implement OnFragmentInteractionListener, and onItemClick
 * passes the picked UserArea to it until onDetach clears the reference.
 */
package com.bravavex.fragment;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.bravavex.R;
import com.bravavex.beans.UserArea;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The fragment is its own item-click listener, so onCreateView registers it on the list before any
 * adapter exists.
 */
public class SelectAddressFragment extends Fragment implements AdapterView.OnItemClickListener{
public static  final String TAG="SelectAddressFragment";
    private static final String ARG_PARENT_CODE = "parentCode";
    public static final String FLAG = "flag";

    private String mParentCode;
    private int flag;
    /**
     * Gets its adapter only when a request succeeds, so the list is empty until then.
     */
    ListView mRefreshListView;
    /**
     * Holds the host activity from onAttach until onDetach; onItemClick checks it for null before
     * use.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Replaced by a new adapter on every successful response rather than refilled.
     */
    private AreaAdapter adapter;
    /**
     * flag 0 lists provinces and ignores parentCode. flag 1 lists the cities of the province code
     * in parentCode, and flag 2 the districts of the city code in parentCode. Any other flag sends
     * no request, and the list never gets an adapter.
     */
    public static SelectAddressFragment newInstance(String parentCode,int flag) {
        SelectAddressFragment fragment = new SelectAddressFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARENT_CODE, parentCode);
       args.putInt(FLAG,flag);
        fragment.setArguments(args);
        return fragment;
    }

    public SelectAddressFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mParentCode stays null and flag stays 0, so the province list is
        // loaded.
        if (getArguments() != null) {
            mParentCode = getArguments().getString(ARG_PARENT_CODE);
           flag = getArguments().getInt(FLAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_select_address, container, false);
        mRefreshListView=(ListView)view.findViewById(R.id.refresh_list_view);
        // Registering the listener before the request means taps work as soon as an adapter
        // arrives.
        mRefreshListView.setOnItemClickListener(this);
        if (flag == 0) {//请求省
            OkHttpUtils
                    .get()
                    .url(getString(R.string.root_url)+getString(R.string.list_province))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e(TAG,"e:"+e);
                            // A failure can arrive after the fragment has left its activity; the
                            // dialog needs an activity, so the handler returns early then.
                            if (getActivity() == null) return;
                            // The dialog is non-cancelable, so the user cannot close it; the
                            // Runnable posted below is what closes it.
                            final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                            dialog.setCancelable(false);
                            dialog.show();
                            Login_MyDialog_Views tv = new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                            Handler mHandler = new Handler();
                            Runnable r = new Runnable() {
                                public void run() {
                                    dialog.dismiss();
                                }
                            };
                            // Closes the dialog 1000 ms after it was shown.
                            mHandler.postDelayed(r, 1000);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e(TAG,"response:"+response);
                            List<UserArea> list=new ArrayList<>();
                            JsonParser parser=new JsonParser();
                            // The response must be a JSON object whose "Data" member is an array;
                            // each element becomes one UserArea, kept in server order.
                            JsonElement el=parser.parse(response);
                            JsonObject jsonObject=el.getAsJsonObject();
                            JsonArray jArray=jsonObject.getAsJsonArray("Data");
                            for(JsonElement element:jArray){
                                list.add(new Gson().fromJson(element,UserArea.class));
                            }
                            // The constructor keeps only the list; rows are inflated with the
                            // fragment's own context in getView.
                            adapter=new AreaAdapter(getContext(),list);
                            mRefreshListView.setAdapter(adapter);
                        }

                    });
        }else if(flag ==1){//请求市
            OkHttpUtils
                    .get()
                    .url(getString(R.string.root_url)+getString(R.string.list_city))
                    .addParams("province",mParentCode)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e(TAG,"e:"+e);
                            if (getActivity() == null) return;
                            final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                            dialog.setCancelable(false);
                            dialog.show();
                            Login_MyDialog_Views tv = new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                            Handler mHandler = new Handler();
                            Runnable r = new Runnable() {
                                public void run() {
                                    dialog.dismiss();
                                }
                            };
                            mHandler.postDelayed(r, 1000);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e(TAG,"response:"+response);
                            List<UserArea> list=new ArrayList<>();
                            JsonParser parser=new JsonParser();
                            JsonElement el=parser.parse(response);
                            JsonObject jsonObject=el.getAsJsonObject();
                            JsonArray jArray=jsonObject.getAsJsonArray("Data");
                            for(JsonElement element:jArray){
                               // Only elements whose isCity() is true are listed; each element is
                               // parsed twice, once for the test and once for the stored object.
                               // Provinces and districts are not filtered.
                               if(new Gson().fromJson(element,UserArea.class).isCity()){
                                   list.add(new Gson().fromJson(element,UserArea.class));
                               }

                            }
                            adapter=new AreaAdapter(getContext(),list);
                            mRefreshListView.setAdapter(adapter);
                        }

                    });
        }else if(flag ==2){//请求区
            // Districts are requested with the city code held in mParentCode.
            OkHttpUtils
                    .get()
                    .url(getString(R.string.root_url)+getString(R.string.list_district))
                    .addParams("city",mParentCode)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e(TAG,"e:"+e);
                            if (getActivity() == null) return;
                            final Dialog dialog = new Login_MyDialog_Views(getActivity(), R.style.MyDialog);
                            dialog.setCancelable(false);
                            dialog.show();
                            Login_MyDialog_Views tv = new Login_MyDialog_Views(getActivity(), "网络连接失败，请连接网络！", "fail");
                            Handler mHandler = new Handler();
                            Runnable r = new Runnable() {
                                public void run() {
                                    dialog.dismiss();
                                }
                            };
                            mHandler.postDelayed(r, 1000);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e(TAG,"response:"+response);
                            List<UserArea> list=new ArrayList<>();
                            JsonParser parser=new JsonParser();
                            JsonElement el=parser.parse(response);
                            JsonObject jsonObject=el.getAsJsonObject();
                            JsonArray jArray=jsonObject.getAsJsonArray("Data");
                            for(JsonElement element:jArray){
                                list.add(new Gson().fromJson(element,UserArea.class));
                            }
                            adapter=new AreaAdapter(getContext(),list);
                            mRefreshListView.setAdapter(adapter);
                        }

                    });
        }

        return view;
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails at attach time with a
        // RuntimeException, before any list is loaded.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference means a tap after detach reaches no activity.
        mListener = null;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the list's current adapter, which is always an AreaAdapter here; a
        // null entry is ignored.
        UserArea areaInfo=(UserArea) parent.getAdapter().getItem(position);
        if(areaInfo!=null) {
            if(mListener!=null){
                mListener.onFragmentInteraction(areaInfo);
            }
        }
    }

    /**
     * Must be implemented by activities that contain this fragment,
     * to receive the area picked in the list.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(UserArea area);
    }

    /**
     * A non-static inner class, so getView can call the fragment's getContext() to inflate rows.
     */
    class AreaAdapter extends BaseAdapter {

        /**
         * Raw list; getView casts each entry to UserArea, so it must hold only UserArea objects.
         */
        private List list;
        /**
         * Position of the row built most recently; it starts at 0 and drives the slide-in
         * animation in getView.
         */
        private int lastPosition;
        public AreaAdapter(Context context, List<UserArea> list) {

            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; onItemClick works from the position, not the id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView,  ViewGroup parent) {
            // A new row is inflated only when no recycled view is offered, and its TextView is
            // cached in a ViewHolder tag so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(
                        R.layout.area_list_item, parent, false);
                ViewHolder viewHolder = new ViewHolder();
                viewHolder.textView = (TextView) convertView
                        .findViewById(android.R.id.text1);
                convertView.setTag(viewHolder);
            }
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            UserArea item=(UserArea)list.get(position);
            viewHolder.textView.setText(item.getFullName());
            // Rows animate only when built at a higher position than the previous row and the
            // previous position is not 0. Filling the first screen builds rows 0, 1, 2 and onward:
            // row 1 does not animate because lastPosition is still 0, but row 2 does, since 1 < 2.
            // A row 80 px high slides from translationY 160 to 0 over 500 ms.
            if(lastPosition<position && lastPosition!=0){
                ObjectAnimator animator= ObjectAnimator.ofFloat(convertView,"translationY",new float[]{2*convertView.getHeight(),0});
                animator.setDuration(500);
                animator.start();
            }
            // Updated on every call, so scrolling back up (a lower position) does not animate.
            lastPosition=position;
            return convertView;
        }

        class ViewHolder {
            TextView textView;
        }

    }

}
