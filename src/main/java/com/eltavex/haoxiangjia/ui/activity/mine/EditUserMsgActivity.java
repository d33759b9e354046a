/*
 * Lets the user view and change their profile: the nickname (edited on another screen), gender,
 * avatar and chosen store. On create it binds views, starts location tracking if permission is
 * already held, and fills the store label either from a store record saved in preferences or by
 * searching for stores near the last saved coordinates. Each onResume fetches the user info again
 * and renders it. Gender picks, avatar uploads and store picks all go through requestUserInfo,
 * which posts a JSON update and redraws from the reply. onActivityResult routes camera, gallery
 * and map results by request code, and the location client is stopped in onStop and released in
 * onDestroy.
 */
package com.eltavex.haoxiangjia.ui.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.gson.Gson;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.utils.CompUtils;
import com.eltavex.haoxiangjia.alib.utils.GlideCircleWithBorder;
import com.eltavex.haoxiangjia.alib.utils.LogUtils;
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;
import com.eltavex.haoxiangjia.alib.utils.PictureUtile;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.base.BaseMainActivity;
import com.eltavex.haoxiangjia.bean.EditUserMsgEvent;
import com.eltavex.haoxiangjia.ctr.MineController;
import com.eltavex.haoxiangjia.ctr.ShopController;
import com.eltavex.haoxiangjia.model.cart.GeStorePositionInfo;
import com.eltavex.haoxiangjia.model.cart.StorePositionInfo;
import com.eltavex.haoxiangjia.model.mine.MineInfo;
import com.eltavex.haoxiangjia.model.mine.UpdateUserInfo;
import com.eltavex.haoxiangjia.ui.MiaoDoApplication;
import com.eltavex.haoxiangjia.ui.activity.shop.MapLocationActivity;
import com.eltavex.haoxiangjia.ui.view.ActionSheetDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Profile editing screen that also receives location fixes through onLocationChanged, which
 * updates the coordinates handed to the map screen.
 */
public class EditUserMsgActivity extends BaseMainActivity implements AMapLocationListener {
    /**
     * Used only for the user info fetch and the camera permission check; updates and store
     * searches use the MineController and ShopController singletons instead.
     */
    private EditSerMsgController controller;
    @BindView(R.id.edit_userMsg_name)
    TextView edit_userMsg_name;
    @BindView(R.id.edit_userMsg_sex)
    TextView edit_userMsg_sex;
    @BindView(R.id.edit_userMsg_address)
    TextView edit_userMsg_address;
    @BindView(R.id.frag_mine_userHeadImg)
    ImageView frag_mine_userHeadImg;
    private MineInfo mineInfo;
    /**
     * Set by takeForPicture before the camera starts and read back by takePictureResult, so it
     * must still refer to the same file when the camera returns.
     */
    private File pictureFile;
    private AMapLocationClient mLocationClient = null;
    /**
     * Coordinates and area name come from the latest successful location fix, or in onCreate from
     * preferences or the default pair, and are passed to the map screen.
     */
    private double latitude;
    private double longitude;
    private String AoiName;

    @OnClick(R.id.frag_mine_userHeadImg)
    void head() {
        checkCameraPermission();
    }

    @OnClick(R.id.edit_userMsg_name_LL)
    void name() {
        CompUtils.jumpTo(EditUserMsgActivity.this, EditNameActivity.class);
    }

    @OnClick(R.id.edit_userMsg_sex_LL)
    void sex() {
        // Flag 2 makes showDialog treat both sheet items as gender values, so the label tapped is
        // the value sent.
        showDialog(2, "性别修改", "男", "女");
    }

    @OnClick(R.id.edit_userMsg_address_LL)
    void address() {
        // The map screen is started with request code 1, and onActivityResult case 1 expects a
        // serializable "storeDetails" extra back.
        Intent intent = new Intent(this, MapLocationActivity.class);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("aoiName", AoiName);
        intent.putExtra("nameStore", edit_userMsg_address.getText().toString().trim());

        startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_msg);
        ButterKnife.bind(this);
        initViews();
        initLocation();


        //初始化 选择门店
        String stringStore = PfsUtils.readString("system", "store_detail");//存储的门店信息
        // A non-empty saved store record takes priority over any location search, and its id is
        // saved again under "store_id".
        if (stringStore != null && !stringStore.equals("")) {
            Gson gson = new Gson();
            GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean storesBean = gson.fromJson(stringStore, GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean.class);

            edit_userMsg_address.setText(storesBean.getName());
            PfsUtils.savePfs("system", "store_id", storesBean.getId());
        } else {
            //请求网络下我的 偏设中定位点并显示 门店名称
            longitude = PfsUtils.readDouble("system", "121.623514");
            // The preference keys are the same numeric-looking strings that onLocationChanged
            // writes to, so a fix from an earlier run is reused here.
            latitude = PfsUtils.readDouble("system", "39.01874");

            // A zero in either coordinate is treated as no saved fix and replaced by the built-in
            // default pair before searching.
            if (longitude == 0 || latitude == 0) {
                //默认经纬度
                longitude = 121.623514;
                latitude = 39.018740;
            }

            // The search result only sets the address label; nothing is written to preferences.
            requestSearchStore(longitude, latitude);
        }
    }

    private void initViews() {
        showToolBar(true, this, 2, "编辑资料", "");
        controller = new EditSerMsgController();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume means a nickname changed in EditNameActivity shows up when the
        // user returns here.
        requestUserDetails();
    }

    //********************************************* 定位 ************************************************************

    private void initLocation() {
        // Location starts here only when fine location is already granted; otherwise a permission
        // request with code 200 is made.
        int checkFine = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (checkFine != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        } else {
            showLocation();
        }
    }

    private void showLocation() {
        // Any exception from creating or starting the client is discarded, which can leave
        // mLocationClient null; onStop and destroyLocation check for null before using it.
        try {
            // 初始化定位
            mLocationClient = new AMapLocationClient(this);
            // 初始化定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mLocationClient.setLocationListener(this);
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(5000);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            // 启动定位
            mLocationClient.startLocation();

        } catch (Exception e) {

        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        try {
            if (amapLocation != null) {
                // AMap reports success with error code 0; any other code is only logged, and the
                // client keeps retrying every 5000 ms.
                if (amapLocation.getErrorCode() == 0) {
                    //解析定位结果
                    longitude = amapLocation.getLongitude();        // 获取经度
                    latitude = amapLocation.getLatitude();          // 获取纬度
                    AoiName = amapLocation.getAoiName();
                    // Saved under the same keys onCreate reads, so the next creation without a
                    // saved store can search near this fix.
                    PfsUtils.savePfs("system", "121.623514", longitude);     // 偏设中存储下 经度
                    PfsUtils.savePfs("system", "39.01874", latitude);     // 偏设中存储下 纬度
                    PfsUtils.savePfs("system", "location", AoiName);  // 偏设中存储下 AoiName

                    // Stops after the first successful fix, so the 5-second interval only repeats
                    // while fixes fail.
                    mLocationClient.stopLocation();

                } else {
                    //定位失败:
                    //获取错误码信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        } catch (Exception e) {

        }

    }

    //*************************************************************************************************************************************************************************

    private void requestUserDetails() {
        String url = "https://www.shop.example/api/v2/user/info";
        // Shows a loading dialog that hideLoading dismisses on both success and error.
        showDialog("");
        HashMap<String, String> params = new HashMap<>();
        controller.getNetworkData(url, params, new NetworkCallBack<String>() {
            @Override
            public void onError(String msg) {
                hideLoading();
                ViewUtils.showToast(EditUserMsgActivity.this, msg);
            }

            @Override
            public void onSuccess(String data) {
                hideLoading();
                Gson gson = new Gson();
                mineInfo = gson.fromJson(data, MineInfo.class);
                if (mineInfo != null) renderViews(mineInfo);
            }

            private void renderViews(MineInfo mineInfo) {
                // Guards against a reply whose data object is missing; the caller has already
                // checked mineInfo itself.
                if (mineInfo == null || mineInfo.getData() == null) return;
                MineInfo.DataBean data = mineInfo.getData();

                // A non-empty nickname is also saved to preferences under "user". An empty one
                // sets the placeholder text as real text, whereas gender and store below use
                // setHint, which only shows while the view holds no text.
                if (mineInfo.getData().getNickname() != null && !mineInfo.getData().getNickname().equals("")) {//用户呢称
                    PfsUtils.savePfs("system", "user", mineInfo.getData().getNickname());
                    edit_userMsg_name.setText(data.getNickname());
                } else {
                    edit_userMsg_name.setText("去填写");
                }

                if (mineInfo.getData().getGender() != null && !mineInfo.getData().getGender().equals("")) {//用户性别
                    edit_userMsg_sex.setText(data.getGender());
                } else {
                    edit_userMsg_sex.setHint("去选择");
                }

                if (mineInfo.getData().getAvatar() != null && !mineInfo.getData().getAvatar().equals("")) { //用户头像
                    // The avatar field holds a path that is appended to a fixed CDN base. It is
                    // loaded through the application context, cropped to a circle with a 2-pixel
                    // white border, and falls back to the default head image on error.
                    Glide.with(MiaoDoApplication.getMyApplication())
                            .load("http://cdn.shop.example/" + data.getAvatar())
                            .dontAnimate()
                            .error(R.mipmap.ic_mine_head_null)//占位符
                            .transform(new GlideCircleWithBorder(EditUserMsgActivity.this, 2, getResources().getColor(R.color.color_fff)))
                            .placeholder(R.mipmap.ic_mine_head_null)
                            .priority(Priority.IMMEDIATE)
                            .into(frag_mine_userHeadImg);
                }
                if (mineInfo.getData().getStore() != null && mineInfo.getData().getStore().getName() != null && !mineInfo.getData().getStore().getName().equals("")) {//门店名称
                    edit_userMsg_address.setText(mineInfo.getData().getStore().getName());
                } else {
                    edit_userMsg_address.setHint("去选择");
                }
            }

            private void hideLoading() {
                disDialog();
            }
        });
        params.clear();
    }

    /**
     * 检查是否有摄像头权限 并拍照 没有的话申请
     */
    private void checkCameraPermission() {
        // The controller returns a status code. Only 2 opens the photo source sheet; 3 and every
        // other value show the same prompt to enable the camera permission.
        int cameraPermission = controller.checkCameraPermission(EditUserMsgActivity.this);
        switch (cameraPermission) {
            case 2:
                showDialog(1, "选择", "拍摄", "从手机相册选择");
                break;
            case 3:
                ViewUtils.showToast(EditUserMsgActivity.this, R.string.string_please_open_camera_permission);
                break;
            default:
                ViewUtils.showToast(EditUserMsgActivity.this, R.string.string_please_open_camera_permission);
                break;
        }
    }

    /**
     * 权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    /**
     * 申请到相机权限后启动
     */
    private void doNext(int requestCode, int[] grantResults) {
        // Only request code 1 is acted on; results for other codes, such as the location request
        // (code 200), pass through with no effect.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showDialog(1, "选择", "拍摄", "从手机相册选择");
            } else {
                ViewUtils.showToastSingle(this, getString(R.string.string_please_open_camera_permission));
            }
        }
    }

    //************************************************************************************************************************
//*********************************************相机选择

    private void showDialog(int flag, String title, String data1, String data2) {
        // Flag 1 makes the two items open the camera and the gallery. Any other flag makes them
        // set the gender label to the item's own text and send that text as the gender.
        ActionSheetDialog dialog = new ActionSheetDialog(EditUserMsgActivity.this).builder()
                .addSheetItem(data1, ActionSheetDialog.SheetItemColor.Blue,
                        item -> {
                            if (flag == 1) {
                                //相机
                                takeForPicture();
                            } else {
                                edit_userMsg_sex.setText(data1);
                                requestUserInfo(null, data1, null, null);
                            }
                        })
                .addSheetItem(data2, ActionSheetDialog.SheetItemColor.Blue,
                        item -> {
                            if (flag == 1) takeForPhoto();//相册
                            else {
                                edit_userMsg_sex.setText(data2);
                                requestUserInfo(null, data2, null, null);
                            }
                        }).setCancelable(false).setCanceledOnTouchOutside(true);
        dialog.setTitle(title);
        dialog.show();
        dialog.setOnClickListener(new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
            }
        });
    }

    /**
     * Request codes that onActivityResult switches on. Both CHOOSE and PICK_PHOTO are routed to
     * takePhotoResult, but that method acts only on CHOOSE.
     */
    private static final int REQUEST_CODE_CHOOSE = 10;
    private static final int REQUEST_CODE_TAKE_PICETURE = 11;
    private static final int REQUEST_CODE_PICK_PHOTO = 12;

    /**
     * 从相册里面选择
     */
    private void takeForPhoto() {
        // Limits the gallery to one image, so Matisse.obtainResult(data).get(0) in takePhotoResult
        // is the only selection.
        Matisse.from(EditUserMsgActivity.this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * 通过拍照选择
     */
    private void takeForPicture() {
        File fileDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        // The "." child resolves to the public pictures directory itself; it is created if it does
        // not exist.
        File parentFile = new File(fileDir, ".");

        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }

        // The millisecond timestamp in the name keeps successive captures from overwriting each
        // other.
        pictureFile = new File(parentFile + File.separator + "IMG_QB"
                + String.valueOf(System.currentTimeMillis()) + ".jpg");
        LogUtils.e(getPackageName(), "拍照所存路径: ===" + pictureFile.getAbsolutePath());

        Intent intent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Uri contentUri = FileProvider.getUriForFile(this,
                    "com.eltavex.haoxiangjia.fileprovider", pictureFile);
            grantUriPermission(this.getPackageName(), contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            // 这里是跳到相机的activity ,并且把拍下的照片放在指定的路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(pictureFile));
        }

        // The camera writes into pictureFile and returns no data of its own, which is why
        // takePictureResult only needs the result code.
        startActivityForResult(intent, REQUEST_CODE_TAKE_PICETURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE://相册里面选择
                takePhotoResult(requestCode, resultCode, data);
                break;
            case REQUEST_CODE_TAKE_PICETURE:
                takePictureResult(resultCode);//拍照选择结果返回 得到pictureFile中内容 处理图片
                break;
            case REQUEST_CODE_PICK_PHOTO:
                takePhotoResult(requestCode, resultCode, data);//从相册选择返回的结果进行解析
                break;
            // Map screen result. A missing intent or extra is ignored. The store is saved as JSON
            // under "store_detail", the key onCreate reads on the next launch, and then only its
            // id is sent as the update.
            case 1:
                if (data == null) return;
                if (data.getSerializableExtra("storeDetails") == null) return;
                Object storesBeanExtra = data.getSerializableExtra("storeDetails");//从地图活动传来的门店信息
                GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean storeDetails = (GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean) storesBeanExtra;
                Gson gson = new Gson();
                String storeJson = gson.toJson(storeDetails);
                PfsUtils.savePfs("system", "store_detail", storeJson);   //将门店详情信息 存储到偏设中去

                requestUserInfo(null, null, null, storeDetails.getId());
                break;
        }
    }

    /**
     * 选择了图片后结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    private void takePhotoResult(int requestCode, int resultCode, Intent data) {
        // Ignores cancelled picks. The chosen image is shown at once, before the upload, with the
        // memory cache skipped so the previous avatar is not reused.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            Glide.with(EditUserMsgActivity.this)
                    .load(Matisse.obtainResult(data).get(0))
                    .transform(new GlideCircleWithBorder(EditUserMsgActivity.this, 2, getResources().getColor(R.color.color_fff)))
                    .skipMemoryCache(true)
                    .into(frag_mine_userHeadImg);

            commitPic(Matisse.obtainResult(data).get(0));
        }
    }

    /**
     * PNG is lossless, so Android ignores the quality value of 80. Base64.DEFAULT inserts line
     * breaks every 76 characters, and those breaks become part of the avatar string sent to the
     * server.
     */
    private String changeToString(Bitmap bitmap) {
        String encodeResult = "";
        ByteArrayOutputStream baos = null;
        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
        byte[] bitmapBytes = baos.toByteArray();
        encodeResult = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);

        if (encodeResult != null) {
            return encodeResult;
        }
        return "";
    }

    /**
     * 选择相机后的结果
     *
     * @param resultCode
     */
    private void takePictureResult(int resultCode) {
        if (resultCode == RESULT_OK) {//将拍到的照片显示到imageview上
            // 指定的Uri
            Uri imageUri;
            // Builds the URI the same way takeForPicture did, so PictureUtile.decodeUri reads the
            // same file the camera wrote; Glide loads the file directly for the preview.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(EditUserMsgActivity.this,
                        "com.eltavex.haoxiangjia.fileprovider", pictureFile);
            } else {
                imageUri = Uri.fromFile(pictureFile);
            }
            Glide.with(EditUserMsgActivity.this)
                    .load(pictureFile)
                    .skipMemoryCache(true)
                    .transform(new GlideCircleWithBorder(EditUserMsgActivity.this, 2, getResources().getColor(R.color.color_fff)))
                    .into(frag_mine_userHeadImg);

            commitPic(imageUri);
        }
    }

    /**
     * 将图片处理 并传到网络上面去
     */
    private void commitPic(Uri imageUri) {
        // Passed to PictureUtile.decodeUri as the target size for the image to upload.
        int width = 480;
        int height = 800;
        Bitmap originalBitmap = PictureUtile.decodeUri(EditUserMsgActivity.this, imageUri, width, height);


        // Only the avatar argument is filled; the other three are null.
        requestUserInfo(null, null, changeToString(originalBitmap), null);

        // Recycled once the Base64 string holds the encoded bytes, since the bitmap is not used
        // again.
        originalBitmap.recycle();
    }
//*********************************************************************************************************************************************************************************************************************

    /**
     * 性别和头像的修改和小区的修改
     *
     * @param nickName
     * @param gender
     * @param avatar
     * @param store_id
     */
    private void requestUserInfo(String nickName, String gender, String avatar, String store_id) {
        // Checked before showing the dialog, so going offline never leaves a loading dialog open.
        if (!NetworkUtil.isNetworkPass(EditUserMsgActivity.this)) { //判断是否打开网络
            ViewUtils.showToast(this, getString(R.string.sys_inet_dissconnected));
            return;
        }
        showDialog(getString(R.string.wait_moment)); //display a Dialog...

        MineController controller = MineController.getInstance();
        EditUserMsgEvent editUserMsgEvent = new EditUserMsgEvent();
        // Unchanged fields stay null, and Gson's default settings leave null fields out of the
        // JSON. So a gender change, for example, sends only the gender field.
        editUserMsgEvent.EditUserMsgEvent(nickName, gender, avatar, store_id);
        Gson gson = new Gson();
        String editUserMsgJson = gson.toJson(editUserMsgEvent);
        controller.postNetworkData("https://www.shop.example/api/v2/user/update", editUserMsgJson, new NetworkCallBack<String>() {
            @Override
            public void onError(String msg) {
                ViewUtils.showToast(EditUserMsgActivity.this, msg);
                hideLoading();
            }

            @Override
            public void onSuccess(String data) {
                hideLoading();
                Gson gson = new Gson();
                UpdateUserInfo updateUserMsg = gson.fromJson(data, UpdateUserInfo.class);
                // The reply re-renders name, gender and avatar together, whichever of them was
                // sent in the update.
                edit_userMsg_name.setText(updateUserMsg.getData().getNickname());
                edit_userMsg_sex.setText(updateUserMsg.getData().getGender());
                Glide.with(EditUserMsgActivity.this)
                        .load("http://cdn.shop.example/" + updateUserMsg.getData().getAvatar())///返回用户头像
                        .dontAnimate()
                        .error(R.mipmap.ic_mine_head_null)//占位符
                        .transform(new GlideCircleWithBorder(EditUserMsgActivity.this, 2, getResources().getColor(R.color.color_fff)))
                        .placeholder(R.mipmap.ic_mine_head_null)
                        .priority(Priority.IMMEDIATE)
                        .into(frag_mine_userHeadImg);
            }

            private void hideLoading() {
                disDialog();
            }
        });
    }

    /**
     * 请求 门店的画面显示
     */
    private void requestSearchStore(double longitude, double latitude) {
        // Posts the coordinates as JSON, and the reply's "near" list decides the label shown.
        StorePositionInfo storePositionInfo = new StorePositionInfo(longitude, latitude);
        Gson gson = new Gson();
        String sGson = gson.toJson(storePositionInfo);
        ShopController shopController = ShopController.getInstance();
        shopController.postNetworkData("https://www.shop.example/api/v2/store/search", sGson, new NetworkCallBack<String>() {
            @Override
            public void onError(String msg) {
                ViewUtils.showToast(EditUserMsgActivity.this, msg);
                hideLoading();
            }

            @Override
            public void onSuccess(String data) {
                hideLoading();
                Gson gson = new Gson();
                GeStorePositionInfo geStorePositionInfo = gson.fromJson(data, GeStorePositionInfo.class);
                List<GeStorePositionInfo.DataBean.NearBean> near = geStorePositionInfo.getData().getNear();
                // Only the first nearby store's name is shown; an empty list leaves the label
                // unchanged.
                if (!near.isEmpty()) {
                    edit_userMsg_address.setText(near.get(0).getName());
                }
            }

            // Intentionally empty: requestSearchStore never opens a loading dialog, so there is
            // nothing to dismiss.
            private void hideLoading() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the location client before the superclass tears down the activity.
        destroyLocation();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();

        // 停止定位
        if (null != mLocationClient) {
            // Stops location updates while the screen is hidden; the client is not restarted on
            // return, since showLocation runs only from onCreate.
            mLocationClient.stopLocation();
        }
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        if (null != mLocationClient) {
            // Clearing the field makes a second call a no-op.
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

}
