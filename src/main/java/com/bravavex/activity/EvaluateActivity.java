/*
 * Lets the user rate an order's products as good, medium or bad, write a text and attach up to
 * three pictures, then sends the evaluation to the server. Tapping the add tile sets pendingTag
 * and prepares frameLayout and image, then a popup sends the user to the camera or the gallery.
 * onActivityResult scales the returned picture, and setPicToView stores its MD5 in MD5Map and a
 * JSON upload body in mMap under that tag. On commit, each stored picture is checked by MD5 and
 * uploaded, and its returned name is collected in imgName. Once every picture has a name,
 * commitText sends one evaluation per product id.
 */
package com.bravavex.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.bravavex.R;
import com.bravavex.beans.ImageInfo;
import com.bravavex.beans.OrderEvaluate;
import com.bravavex.custom.SelectPicPopup;
import com.bravavex.utils.FileUtil;
import com.bravavex.utils.MD5Util;
import com.bravavex.utils.NetUtil;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EvaluateActivity extends BaseActivity implements View.OnClickListener{

    public static final String TAG = "EvaluateActivity";
    /**
     * Only the radio group listener changes this; it stays 3 until the user picks another button,
     * and the same level is sent for every product.
     */
    private int evaluate = 3; //5 好评, 3 中评, 1 差评
    private String content;

    private ImageView orderListBack;
    private TextView orderListTitle;
    private ImageView orderListSearch;
    private RelativeLayout orderListMessage;

    private LinearLayout evaluatePicContainer;
    private RelativeLayout evaluatePicBackground;
    private RadioGroup evaluateRadioGroup;
    private RadioButton evaluateButtonGood;
    private RadioButton evaluateButtonMedium;
    private RadioButton evaluateButtonBad;
    private EditText evaluateContent;
    private Button evaluateCommit;
    private SimpleDraweeView evaluatePic;


    private ImageButton evaluatePicDelete;
    private FrameLayout evaluatePicLayout;
    private List<String> imageLocation;
    private String imgUrl = "image";
    private int picLoc = 0;
    private Context mContext;
    /**
     * Next tile tag, starting at 1 and raised on each tap of the add tile, so every tile gets its
     * own key in mMap and MD5Map, even after deletions.
     */
    private int tag = 1;
    private int key;
    View view;
    /**
     * Upload body per tile tag, holding the ImageInfo JSON built in setPicToView; its size is the
     * number of uploaded names commitEvaluate waits for.
     */
    private Map<Integer,String> mMap = new HashMap<Integer, String>();
    /**
     * MD5 of each saved picture file, under the same tag as mMap, sent to the duplicate check
     * before the upload.
     */
    private Map<Integer,String> MD5Map = new HashMap<Integer, String>();

    /**
     * Server-side names of the uploaded pictures, filled by the upload callbacks and attached to
     * every product's evaluation.
     */
    private List<String> imgName = new ArrayList<String>();
    private String urlpath;
    /**
     * Tag of the tile being filled; it is set when the add tile is tapped and read when the
     * picture comes back in setPicToView.
     */
    private int pendingTag;
    //pid集合
    private List<String> pid = new ArrayList<String>();
    //订单id
    private String oid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        mContext = this;
        // The order id comes from the "evaluate" extra and the product ids from the "pid" extra;
        // commitText later sends one request per product id.
        if (getIntent()!=null) {
            oid = getIntent().getStringExtra("evaluate");
            pid = getIntent().getStringArrayListExtra("pid");
        }
        // initViews must run first, because initEvents adds the add tile to the container it looks
        // up and sets listeners on its buttons.
        initViews();
        initData();
        initEvents();

    }

    /**
     * 初始化事件
     */
    private void initEvents() {
        LayoutInflater inflater = getLayoutInflater();
        // The add tile is a picture item with no picture; it sits as the last child of the
        // container while fewer than three pictures are shown.
        evaluatePicLayout = (FrameLayout) inflater.inflate(R.layout.evaluate_pic_item, null);
        evaluatePicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Each tap inflates the next tile in advance and keeps it, its image view and its
                // tag in frameLayout, image and pendingTag; setPicToView fills it and inserts it
                // only if a picture comes back.
                frameLayout= (FrameLayout) inflater.inflate(R.layout.evaluate_pic_item, null);
                pendingTag =tag;
                frameLayout.setTag(tag++);
                image = (SimpleDraweeView) frameLayout.findViewById(R.id.evaluate_pic);
                // itemsOnClick decides between camera and gallery; the popup is shown at the
                // bottom centre.
                menuWindow = new SelectPicPopup(EvaluateActivity.this, itemsOnClick);
                LayoutInflater inflater1 = LayoutInflater.from(EvaluateActivity.this);
                View view = inflater1.inflate(R.layout.activity_set, null);
                // 显示窗口
                menuWindow
                        .showAtLocation(
                                view,
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                evaluatePicContainer.postInvalidate();
            }
        });
        evaluatePicContainer.addView(evaluatePicLayout);
        evaluatePicContainer.invalidate();

        evaluateRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.evaluate_button_good:
                        evaluate = 5;
                        break;
                    case R.id.evaluate_button_medium:
                        evaluate = 3;
                        break;
                    case R.id.evaluate_button_bad:
                        evaluate = 1;
                        break;
                }
            }
        });

        orderListBack.setOnClickListener(this);
        evaluateCommit.setOnClickListener(this);

    }

    RelativeLayout evaluateBG;
    /**
     * Called with the delete button, whose parent is the picture tile; that tile's tag keys mMap.
     * Removing and re-adding the add tile puts it back as the last child, and also brings it back
     * when three pictures had hidden it; for example, three pictures minus one leave two pictures
     * and the add tile.
     */
    public void deleteView(View view){
        View parentView = (View) view.getParent();
        mMap.remove(parentView.getTag());
        evaluatePicContainer.removeView((View) view.getParent());
        if (evaluatePicContainer.getChildCount()<4) {
            evaluatePicContainer.removeView(evaluatePicLayout);
            evaluatePicContainer.addView(evaluatePicLayout);
        }
        evaluatePicContainer.invalidate();
    }
    /**
     * 初始化数据
     */
    private void initData() {
        orderListTitle.setText("评价晒单");
        orderListSearch.setVisibility(View.GONE);

    }

    /**
     * 初始化控件
     */
    private void initViews() {
        orderListBack = (ImageView) findViewById(R.id.order_list_back);
        orderListTitle = (TextView) findViewById(R.id.order_list_title);
        orderListSearch = (ImageView) findViewById(R.id.order_list_search);
        orderListMessage = (RelativeLayout) findViewById(R.id.order_list_message);

        evaluateRadioGroup = (RadioGroup) findViewById(R.id.evaluate_radio_group);
        evaluateButtonGood = (RadioButton) findViewById(R.id.evaluate_button_good);
        evaluateButtonMedium = (RadioButton) findViewById(R.id.evaluate_button_medium);
        evaluateButtonBad = (RadioButton) findViewById(R.id.evaluate_button_bad);
        evaluateContent = (EditText) findViewById(R.id.evaluate_content);
        evaluatePicContainer = (LinearLayout) findViewById(R.id.evaluate_pic_container);
        evaluatePicBackground = (RelativeLayout) findViewById(R.id.evaluate_pic_background);
        evaluatePic = (SimpleDraweeView) findViewById(R.id.evaluate_pic);
        evaluatePicDelete = (ImageButton) findViewById(R.id.evaluate_pic_delete);
        evaluateCommit = (Button) findViewById(R.id.evaluate_commit);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera or gallery leaves the prepared tile unused and the container
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUESTCODE_TAKE:// 调用相机拍照
                // The camera wrote its photo to this fixed file through EXTRA_OUTPUT in
                // itemsOnClick, so the path must match the one given there.
                File temp = new File(Environment.getExternalStorageDirectory()
                        + "/" + IMAGE_FILE_NAME);
                Uri uri = Uri.fromFile(temp);
                try {
                    Bitmap bitmap = getBitmapFormUri(this,uri);
                    setPicToView(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case REQUESTCODE_PICK:// 直接从相册获取
                Uri mImageCaptureUri = data.getData();
                Bitmap photoBmp = null;
                if (mImageCaptureUri != null) {
                    try {
                        photoBmp = getBitmapFormUri(this, mImageCaptureUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // photoBmp stays null when decoding fails, and setPicToView then does nothing.
                    setPicToView(photoBmp);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
     //将选取的图片保存并显示到UI界面上
    private void setPicToView(Bitmap bitmap) {
        // 保存图片
        if (bitmap!=null) {
            String fileName = null;
            // Every picture is saved under the same file name, so each pick overwrites the
            // previous file; the MD5 and the upload JSON are taken from it right away, before the
            // next pick.
            urlpath = FileUtil.saveFile(EvaluateActivity.this,
                    "temphead.jpg", bitmap);
            try {
                File file = new File(urlpath);
                fileName = file.getName();
                String md5 = MD5Util.getMD5(file);
                MD5Map.put(pendingTag,md5);
                // ext keeps the dot, for example ".jpg" for temphead.jpg.
                String ext = fileName.substring(fileName.lastIndexOf("."),
                        fileName.length());
                byte[] bytes = NetUtil.getByte(file);
                // Bytes become unsigned ints from 0 to 255, so Gson writes them as a JSON array of
                // numbers; for example, byte -1 becomes 255.
                int[] pic = new int[bytes.length];
                for (int i = 0; i < pic.length; i++) {
                    pic[i] = bytes[i] & 0xff;
                }
                ImageInfo info = new ImageInfo();
                info.setFileData(pic);
                info.setExt(ext);
                info.setTemp(false);
                info.setMaxHeight(1000);
                info.setMaxWidth(1000);
                String gsonStr = new Gson().toJson(info);

                // A count of three means the add tile plus two pictures, so this third picture
                // reaches the limit and the add tile is taken out.
                if (evaluatePicContainer.getChildCount()==3) {
                    evaluatePicContainer.removeView(evaluatePicLayout);
                }
                if (info != null) {
                    mMap.put(pendingTag,gsonStr);
                }
                image.setImageBitmap(bitmap);
                frameLayout.findViewById(R.id.evaluate_pic).setVisibility(View.VISIBLE);
                evaluateBG = (RelativeLayout) frameLayout.findViewById(R.id.evaluate_pic_background);
                frameLayout.findViewById(R.id.evaluate_pic_delete).setVisibility(View.VISIBLE);
                // Inserting at childCount - 1 puts the new tile before the last child, which is
                // the add tile whenever it is still present.
                evaluatePicContainer.addView(frameLayout,evaluatePicContainer.getChildCount()-1);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 以较短边为边长绘制圆角图片
     */
    static Bitmap toRoundBitmap(Bitmap bitmap) {
            // The shorter side gives the size of the rounded square; for example, a 200x100 bitmap
            // gives r = 100 and a 196x96 output.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int r;
            if (width > height) {
                r = height;
            } else {
                r = width;
            }

            Bitmap output = Bitmap.createBitmap(width-4, height-4, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            final RectF rectF = new RectF(0, 0, r, r);
            canvas.drawRoundRect(rectF, 20, 20, paint);
            // SRC_IN keeps the bitmap's pixels only where the rounded square was drawn, which cuts
            // off the corners.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap,null,rectF,paint);

            return output;
        }

    /**
     * 调用系统相机以及相册的常量
     */
    private static final int REQUESTCODE_TAKE = 1;// 拍照
    private static final int REQUESTCODE_PICK = 0;// 相册
    private static final int REQUESTCODE_CUTTING = 2;// 图片裁切
    private static final String IMAGE_FILE_NAME = "avatarImage.jpg";// 拍照文件名称

    //选择图片方式的popwindow
    private SelectPicPopup menuWindow;
    FrameLayout frameLayout;
    private SimpleDraweeView image;
    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The popup is closed first, and then the chosen button's id picks the intent.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.set_head_photograph:
                    // The camera stores its full-size photo in the external storage file that
                    // onActivityResult reads back for REQUESTCODE_TAKE.
                    Intent intentFromCapture = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    // 存储照片文件
                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(Environment
                                    .getExternalStorageDirectory(), IMAGE_FILE_NAME)));
                    startActivityForResult(intentFromCapture,
                            REQUESTCODE_TAKE);
                    break;
                 case R.id.set_head_album:
                    // The gallery returns the chosen picture's Uri in the result intent, which
                    // onActivityResult reads for REQUESTCODE_PICK.
                    Intent intentFromGallery = new Intent(Intent.ACTION_PICK,
                            null);
                    // 如需限制图片类型，可写为 "image/jpeg"、"image/png" 等
                    intentFromGallery.setDataAndType(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*");
                    startActivityForResult(intentFromGallery,
                            REQUESTCODE_PICK);

                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_list_back:
                finish();
                break;
            case R.id.evaluate_commit:
                // The text is read at tap time, and commitText sends this value with every
                // product's evaluation.
                content = evaluateContent.getText().toString();
                commitEvaluate(v);
                break;
        }
    }


    private void commitEvaluate(View view) {

        // The progress dialog stays until a failStep or successStep call from the request
        // callbacks replaces it.
        PromptDialog.firstStep(LayoutInflater.from(mContext)
                .inflate(R.layout.activity_evaluate, null), mContext, "提交中...");
        // Clearing imgName lets a repeated commit count uploaded names from zero against
        // mMap.size().
        imgName.clear();
        if (!mMap.isEmpty()) {
            for (final Integer t : mMap.keySet()) {
                // j[0] holds the outcome set by the callbacks: 1 upload rejected, 2 duplicate
                // file, 3 network failure.
                final int[] j = {0};
                OkHttpUtils.get().url(getString(R.string.upload_pic)).addParams("md5", MD5Map.get(t)).build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                j[0] =3;
                                PromptDialog.failStep(mContext, "网络连接失败", "fail");
                                final Dialog dialog = new Login_MyDialog_Views(EvaluateActivity.this, R.style.MyDialog);
                                dialog.setCancelable(false);
                                dialog.show();
                                new Login_MyDialog_Views(EvaluateActivity.this, "网络连接失败，请连接网络！", "fail");
                                new Handler().postDelayed(new Runnable(){
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 1000);
                            }
                            @Override
                            public void onResponse(String response, int id) {
                                Log.e(TAG, "response:" + response);
                                // A reply longer than five characters counts as a duplicate, and
                                // that picture is not uploaded.
                                if (response.length() > 5) {
                                    j[0] =2;
                                    PromptDialog.failStep(mContext, "文件重复", "fail");
                                }else {
                                    //如果mMap中有待上传图片则调用上传图片接口
                                    if (!mMap.get(t).isEmpty()) {
                                        OkHttpUtils.postString()
                                                .url(getString(R.string.bravavex_upload_pic))
                                                .mediaType(MediaType.parse("application/json"))
                                                .content(mMap.get(t))
                                                .build()
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onError(Call call, Exception e, int id) {
                                                        Log.e(TAG,"e:"+e);
                                                        j[0] =3;
                                                        PromptDialog.failStep(mContext, "网络连接失败", "fail");
                                                        final Dialog dialog = new Login_MyDialog_Views(EvaluateActivity.this, R.style.MyDialog);
                                                        dialog.setCancelable(false);
                                                        dialog.show();
                                                        new Login_MyDialog_Views(EvaluateActivity.this, "网络连接失败，请连接网络！", "fail");
                                                        new Handler().postDelayed(new Runnable(){
                                                            @Override
                                                            public void run() {
                                                                dialog.dismiss();

                                                            }
                                                        }, 1000);
                                                    }
                                                    @Override
                                                    public void onResponse(String response, int id) {
                                                        Log.e(TAG, "验证图片response:" + response);
                                                        JsonObject jo = NetWorkUtil.sObject(response);
                                                        // The upload reply must carry IsUploadSuc and, on
                                                        // success, the stored picture name in Message.
                                                        boolean IsUploadSuc = jo.get("IsUploadSuc").getAsBoolean();
                                                        if (IsUploadSuc) {
                                                            String imageName = jo.get("Message").getAsString();
                                                            imgName.add(imageName);
                                                            //如果要上传的图片数量等于上传后接口返回的图片数量，则调用评价接口
                                                            if (mMap.size() == imgName.size()) {
                                                                commitText();
                                                            }
                                                        }else {
                                                            j[0] =1;
                                                            PromptDialog.failStep(mContext, "评价图片上传失败", "fail");
                                                        }
                                                    }
                                                });
                                    }

                                }
                            }
                        });
                if (j[0] ==1) {
                    PromptDialog.failStep(mContext, "评价图片上传失败", "fail");
                    return;
                }
                if (j[0] ==2){
                    PromptDialog.failStep(mContext, "文件重复", "fail");
                    return;
                }
                if (j[0] ==3){
                    PromptDialog.failStep(mContext, "网络连接失败", "fail");
                    return;
                }
            }
            // With pictures, commitText is reached only from the upload callback that completes
            // the set, so this return keeps the evaluation from being sent before the picture
            // names exist.
            return;
        }
        // Without pictures, the evaluation is sent at once with an empty imgName.
        commitText();
    }

    private void commitText() {
        final int[] done = {0};
        // With an empty pid list no request is sent and no success message appears.
        for (int i = 0; i < pid.size(); i++) {
            final int[] j = {0};
            OrderEvaluate orderEvaluate = new OrderEvaluate();
            orderEvaluate.setOrderId(oid);
            orderEvaluate.setProductId(pid.get(i));
            orderEvaluate.setContent(content);
            // Every product gets the same content, level and picture names; only the product id
            // differs.
            orderEvaluate.setEvaluateImgs(imgName);
            orderEvaluate.setEvaluateLevel(evaluate);
            String strEvaluate = new Gson().toJson(orderEvaluate);
            // The login id from SpUtil goes both into the form and into the uid query parameter of
            // the PUT URL.
            RequestBody formBody = new FormBody.Builder()
                    .add("uid", SpUtil.getStringValue(this, "loginid"))
                    .add("", strEvaluate)
                    .build();
            OkHttpUtils.put()
                    .url(getString(R.string.root_url) + getString(R.string.add_eval) + "?uid=" + SpUtil.getStringValue(this, "loginid"))
                    .requestBody(formBody)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG,"e:"+e);
                    // On failure an error dialog is shown and closed after 1000 ms, and done is
                    // not increased, so the success message cannot appear.
                    j[0] =1;
                    PromptDialog.failStep(mContext, "网络连接失败", "fail");
                    final Dialog dialog = new Login_MyDialog_Views(EvaluateActivity.this, R.style.MyDialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    new Login_MyDialog_Views(EvaluateActivity.this, "网络连接失败，请连接网络！", "fail");
                    new Handler().postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            dialog.dismiss();

                        }
                    }, 1000);
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.e(TAG, "提交评价response:" + response);
                    // Success is shown once every product id has been answered, and the activity
                    // closes 2 s later.
                    done[0]++;
                    if (done[0] == pid.size()) {
                        PromptDialog.successStep(mContext, "评价成功", "success");
                        new Handler().postDelayed(new Runnable(){
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 2000);
                    }
                }
            });
            if (j[0] ==1) {
                PromptDialog.failStep(mContext, "网络连接失败", "fail");
                return;
            }
        }
    }


    /**
     * 质量压缩图片，最大约1000K
     *
     * @param image
     * @return
     */
    public static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        // Each pass recompresses at the current quality and then lowers it by 10; for example, a
        // 2500 KB image is tried at 100, 90, 80 and so on until the JPEG is 1000 KB or less.
        while (baos.toByteArray().length / 1024 > 1000) { // 循环判断如果压缩后图片是否大于1000kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        return BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
    }

    /**
     * 根据Uri获取图片并进行压缩
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        // The stream is read twice: first only the bounds are decoded to choose the scale, then
        // the stream is reopened to decode the pixels.
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // A size of -1 means the stream could not be decoded as an image, and the caller then gets
        // null.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        //图片分辨率以720x1280为标准
        float hh = 1280f;//这里设置高度为1280f
        float ww = 720f;//这里设置宽度为720f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // For example, a 3000x2000 picture is wider than 720, so be = (int) (3000 / 720) = 4. A
        // square picture of any size takes neither branch and keeps be at 1.
        if (originalWidth > originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        if (be <= 0)
            be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // inSampleSize makes the decoder skip pixels, so a factor of 4 reduces each side to about
        // a quarter.
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();

        // The scaled bitmap then gets the quality pass, which keeps it at about 1000 KB or less as
        // JPEG.
        return compressImage(bitmap);//再进行质量压缩
    }
}
