/*
 * Lists the verification items a user has not passed, one no_pass_item row per UserVerifyUnit,
 * with a label in one TextView and the submitted content in the other. getView reuses a recycled
 * row through the ViewHolder kept in its tag, or inflates a new one, and then picks the label from
 * a switch on the unit's typeId. Each label is Chinese text ending in a full-width colon so the
 * content reads on after it. Unlike the other list adapters here, the constructor takes the list
 * before the context.
 */
package com.bravavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravavex.R;
import com.bravavex.beans.UserVerifyUnit;

import java.util.List;

public class NoPassAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; getCount and getView read it directly, so it must not be
     * null.
     */
    private List<UserVerifyUnit> mUserVerifyUnits;

    private Context mContext;

    private LayoutInflater mInflater;

    public NoPassAdapter(List<UserVerifyUnit> userVerifyUnits,Context context){
        this.mUserVerifyUnits=userVerifyUnits;

        this.mContext=context;

        this.mInflater=LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mUserVerifyUnits.size();
    }

    @Override
    public Object getItem(int position) {
        return mUserVerifyUnits.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain indexes and are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        // A non-null view handed back by the list was built by this adapter earlier, so its tag
        // holds a ViewHolder.
        if (view!=null){

            viewHolder=(ViewHolder)view.getTag();

        }else {

            view=mInflater.inflate(R.layout.no_pass_item,null);

            viewHolder=new ViewHolder();

            viewHolder.noPassType=(TextView)view.findViewById(R.id.no_pass_type);

            viewHolder.noPassContent=(TextView)view.findViewById(R.id.no_pass_content);

            view.setTag(viewHolder);
        }

        // Every listed case writes the same verifyContent and differs only in the label. A typeId
        // outside 0 to 32 and 101 matches no case, so neither TextView is written: a fresh row
        // keeps the layout's default text and a recycled row keeps the label and content of
        // whichever unit it showed before.
        switch (mUserVerifyUnits.get(position).getTypeId()){

            // Types 0 to 7 cover identity: real name, ID card number, front and back of the ID
            // card, the ID card's district and address, and the district and address of residence.
            case 0:
                viewHolder.noPassType.setText("真实姓名：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            case 1:
                viewHolder.noPassType.setText("身份证号码：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            case 2:
                viewHolder.noPassType.setText("身份证正面：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            case 3:
                viewHolder.noPassType.setText("身份证反面：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            case 4:
                viewHolder.noPassType.setText("身份证所在区：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            case 5:
                viewHolder.noPassType.setText("身份证地址：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            case 6:
                viewHolder.noPassType.setText("居住地所在区：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            case 7:
                viewHolder.noPassType.setText("居住地所在地址：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            // Types 8 and 9 are the bank card number and the phone number registered with the
            // bank.
            case 8:
                viewHolder.noPassType.setText("银行卡号：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            case 9:
                viewHolder.noPassType.setText("银行预留手机号码：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            // Types 10 to 13 concern employment: company name, company phone, job title and a scan
            // of the social insurance certificate.
            case 10:
                viewHolder.noPassType.setText("公司名称：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            case 11:
                viewHolder.noPassType.setText("公司联系电话：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            case 12:
                viewHolder.noPassType.setText("职位：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            case 13:
                viewHolder.noPassType.setText("社保证明扫描件：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            // Types 14 to 17 are the two labour contract scans, credit card repayment records and
            // a screenshot of Alipay transaction history.
            case 14:
                viewHolder.noPassType.setText("劳动合同扫描件(一)：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            case 15:
                viewHolder.noPassType.setText("劳动合同扫描件(二)：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            case 16:
                viewHolder.noPassType.setText("信用卡还款信息：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            case 17:
                viewHolder.noPassType.setText("支付宝流水截图：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            // Types 18 to 26 concern schooling: login account and password of the student records
            // site, school name, major, the school's district and address, a screenshot from that
            // site, the student card and an everyday photo.
            case 18:
                viewHolder.noPassType.setText("学信网登录账号：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            case 19:
                viewHolder.noPassType.setText("学信网密码：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            case 20:
                viewHolder.noPassType.setText("学校名称：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            case 21:
                viewHolder.noPassType.setText("专业：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            case 22:
                viewHolder.noPassType.setText("学校所在行政区：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            case 23:
                viewHolder.noPassType.setText("学校地址：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            case 24:
                viewHolder.noPassType.setText("学信网截图：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            case 25:
                viewHolder.noPassType.setText("学生证：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            case 26:
                viewHolder.noPassType.setText("生活照：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            // Types 27 to 29 are the main contact and two secondary contacts.
            case 27:
                viewHolder.noPassType.setText("主联系人：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            case 28:
                viewHolder.noPassType.setText("次联系人1：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            case 29:
                viewHolder.noPassType.setText("次联系人2：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            // Types 30 to 32 are the mobile service password, the work address and the dormitory
            // address.
            case 30:
                viewHolder.noPassType.setText("手机服务密码：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            case 31:
                viewHolder.noPassType.setText("单位地址：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            case 32:
                viewHolder.noPassType.setText("寝室地址：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
            // Type 101 stands apart from the numbered sequence and labels content written by an
            // administrator during auditing.
            case 101:
                viewHolder.noPassType.setText("管理员审核内容：");
                viewHolder.noPassContent.setText(mUserVerifyUnits.get(position).getVerifyContent());
                break;
        }


        return view;
    }


    /**
     * Caches the two TextViews of a row so recycled rows are filled without another findViewById.
     */
    class ViewHolder{

        private TextView noPassType;
        private TextView noPassContent;

    }


}
