/*
 * Lets the user edit a nickname and send it to the server. onCreate binds views, sets the header
 * and attaches listeners, then fetches the user's profile with a GET keyed by the stored login id
 * and fills the field from the reply's Data object. Tapping the right header text checks the
 * nickname's GBK byte length, copies it into the fetched profile and posts the whole profile as
 * JSON; once the server answers with Code 0, the activity returns the new nickname to its caller
 * and finishes a second later. Network failures show a dialog that closes itself after one second.
 */
package com.bravavex.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.bravavex.R;
import com.bravavex.beans.BuyerBasicInfo;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;

import okhttp3.Call;

public class ModifyUserNickActivity extends BaseActivity implements View.OnClickListener
{
    View view ;
    private ImageView titleLeft,modifyUserNickDelete ;
    private TextView titleName,titleRight ;
    private EditText setModifyUserNick ;

    /**
     * Profile sent back on update. It holds the freshly constructed object until the GET in
     * onCreate succeeds, so a commit made before then posts that object with only the nickname
     * set.
     */
    private BuyerBasicInfo buyerBasicInfo = new BuyerBasicInfo();
    private Gson gson = new Gson();
    private String nickName;


    //定义返回码
    public static final int MODIFY_NICK_RESULT_CODE = 4 ;
    public static final String TAG = "ModifyUserNickActivity" ;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_user_nick);

        initViews();

        initData();

        initEvent();

        // The request is asynchronous; whatever the field holds when the reply arrives, including
        // user edits, onResponse overwrites it with the stored nickname.
        OkHttpUtils
                .get()
                .url(getResources().getString(R.string.root_url) + getResources().getString(R.string.get_user_url))
                .addParams("uid", SpUtil.getStringValue(this, "loginid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "" + e);
                        // The dialog cannot be cancelled by the user, so the Handler below is what
                        // closes it, 1000 ms after it appears.
                        final Dialog dialog = new Login_MyDialog_Views(ModifyUserNickActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false); //设置对话框不能通过点击屏幕等方法消失
                        dialog.show();
                        new Login_MyDialog_Views(ModifyUserNickActivity.this, "网络连接失败，请连接网络！", "fail"); //执行新建的对话框窗口的自定义类的构造函数。
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                //execute the task
                                dialog.dismiss();
                            }
                        }, 1000); //延迟一秒钟执行
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //由于在response中Data属性是另一个对象，所以先取出Data对象，然后对Data对象进行解析。
                        JsonParser parser = new JsonParser();  //创建JSON解析器
                        JsonElement element = parser.parse(response);  //创建JsonElement对象

                        //取出Data对象
                        JsonObject data = element.getAsJsonObject().getAsJsonObject("Data");
                        if (data == null) {
                            return;
                        }
                        //使用Gson 将json 字符串转化为实体Bean类
                        buyerBasicInfo = gson.fromJson(data, BuyerBasicInfo.class);

                        setModifyUserNick.setText(buyerBasicInfo.getNickName());
                        // Moves the cursor to the end of the loaded nickname; setText also fires
                        // the watcher, which shows the clear icon when the name is non-empty.
                        setModifyUserNick.setSelection(setModifyUserNick.getText().length());

                    }
                });
    }

    /**
     * Left header icon, clear icon and right header text all route to onClick; the watcher shows
     * the clear icon only while the field has text.
     */
    private void initEvent() {
        titleLeft.setOnClickListener(this);
        modifyUserNickDelete.setOnClickListener(this);
        titleRight.setOnClickListener(this);

        setModifyUserNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (setModifyUserNick.getText().toString().isEmpty()) {
                    modifyUserNickDelete.setVisibility(View.GONE);
                } else {
                    modifyUserNickDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("修改昵称");
        titleRight.setText("确定");
    }

    private void initViews()
    {
        titleLeft = (ImageView)findViewById(R.id.title_left);
        titleName = (TextView)findViewById(R.id.title_name);
        titleRight = (TextView)findViewById(R.id.title_right);
        setModifyUserNick = (EditText)findViewById(R.id.set_modify_user_nick);
        modifyUserNickDelete = (ImageView)findViewById(R.id.modify_user_nick_delete);

    }

    @Override
    public void onClick(View v)
    {
        switch(v.getId()){
            //删除图标
            case R.id.modify_user_nick_delete:
                // Clearing fires the watcher, which hides this icon.
                setModifyUserNick.setText("");
                break ;
            //返回关闭页面，并隐藏键盘
            case R.id.title_left:
                // The keyboard is hidden before finish; no result is set on this path, so the
                // caller receives the default cancelled result.
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(v.getWindowToken(), 0);
                finish();
                break ;
            //确定修改，返回
            case R.id.title_right:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                try {
                    // Length is measured in GBK bytes, not characters: ASCII counts 1 byte and a
                    // Chinese character 2. "ab" (2 bytes) is rejected; "小明" (4 bytes) passes.
                    if(setModifyUserNick.getText().toString().getBytes("GBK").length < 4){
                        Toast.makeText(this,"昵称不能低于4个字符！",Toast.LENGTH_SHORT).show();
                        return ;
                    }

                    // The upper bound is inclusive: ten Chinese characters (20 bytes) or twenty
                    // letters pass, while eleven Chinese characters (22 bytes) are rejected.
                    if(setModifyUserNick.getText().toString().getBytes("GBK").length > 20){
                        Toast.makeText(this,"昵称不能多于20个字符！",Toast.LENGTH_SHORT).show();
                        return ;
                    }

                    //修改昵称
                    if (buyerBasicInfo != null) {
                        buyerBasicInfo.setNickName(setModifyUserNick.getText().toString());
                    }

                    // Captured at click time, so the nickname returned to the caller is the one
                    // validated and posted, even if the field is edited while the request runs.
                    final String nick = setModifyUserNick.getText().toString();
                    //网络上传已输入的昵称字符串
                    OkHttpUtils
                            .post()
                            .url(getResources().getString(R.string.root_url) + getResources().getString(R.string.update_user_url))
                            .addParams("", gson.toJson(buyerBasicInfo))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    final Dialog dialog = new Login_MyDialog_Views(ModifyUserNickActivity.this, R.style.MyDialog);
                                    dialog.setCancelable(false); //设置对话框不能通过点击屏幕等方法消失
                                    dialog.show();
                                    new Login_MyDialog_Views(ModifyUserNickActivity.this, "网络连接失败，请连接网络！", "fail"); //执行新建的对话框窗口的自定义类的构造函数。
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            //execute the task
                                            dialog.dismiss();
                                        }
                                    }, 1000); //延迟一秒钟执行
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Log.e(TAG, response);
                                    // Any Code other than 0 returns silently: no toast, no result,
                                    // and the page stays open for another try.
                                    if (NetWorkUtil.sObject(response).get("Code").getAsInt() != 0) {
                                        return;
                                    }
                                    // The result is set only once the server has saved the nickname.
                                    // The caller receives RESULT_OK and the nickname under "newusernick".
                                    Intent intent = new Intent();
                                    intent.putExtra("newusernick",nick);
                                    //设置返回码和返回携带的数据
                                    setResult(Activity.RESULT_OK,intent);

                                    // finish runs 1000 ms after the server has answered.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 1000);
                                }
                            });
                } catch (UnsupportedEncodingException e) {
                    // Thrown only if the platform lacks the GBK charset; the stack trace is
                    // printed and the tap has no other effect.
                    e.printStackTrace();
                }

                break ;
            default:
                break ;
        }
    }
}
