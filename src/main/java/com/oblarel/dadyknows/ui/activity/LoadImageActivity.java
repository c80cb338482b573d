/*
 * Image picker grid backed by the device's media store. It queries JPEG and PNG images newest
 * first and reads the cursor on a background thread. The user can toggle up to maxImageCount
 * images or take a new photo with the camera. The selection arrives and leaves as a BitmapInfo
 * list in Intent extras. Each newly selected image gets a new file path, recorded in
 * zoomPathCache, and a SaveBitmapRunnable is started for it. Those files are deleted when the
 * image is deselected, and on finish or destroy unless the user confirmed with the title bar's
 * right button. syncSelectedBitmaps keeps the grid list and the selected list holding the same
 * objects.
 */
package com.oblarel.dadyknows.ui.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.model.BitmapInfo;
import com.oblarel.dadyknows.ui.base.BaseActivity;
import com.oblarel.dadyknows.util.ScreenUtils;
import com.oblarel.dadyknows.util.StorageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LoadImageActivity extends BaseActivity {
    private GridView gridView;
    /**
     * Package-visible, like bitmaps, selectedCount and canSelectMore, so helper listeners handed
     * this activity can reach them.
     */
    LoadImageAdapter gridAdapter;
    /**
     * Every image shown in the grid, in media store order. Selected slots are overwritten with the
     * same objects held in selectedBitmaps.
     */
    List<BitmapInfo> bitmaps;
    // 已选的图片列表
    private List<BitmapInfo> selectedBitmaps;
    // 最大选择数量
    private int maxImageCount;
    //图片的路径缓存路径
    private Map<String, String> zoomPathCache;
    // 判断请求从相机启动的
    private static final int PHOTO_FROM_CAMERA = 1;
    // 拍照权限的请求码
    static final int REQUEST_CODE_CAMERA = 4369;
    // 读存储权限的请求码
    private static final int REQUEST_CODE_READ = 4371;
    // 已选图片的数量
    int selectedCount;
    int selectedTotal;
    // 拍照后的图片路径
    String cameraImagePath;
    //保存用户选择的时候 防止意外情况未保存更改的判断
    private boolean resultConfirmed;
    //最大图片数量达到时的列表禁用时间控制
    private CountDownTimer limitTimer;
    private TextView countText;
    // 格式化缩略图大小
    private int itemWidth;
    /**
     * Both get the same value in initViews, which gives square cells.
     */
    private int itemHeight;
    // 根据用户点击修改已经选择的图片数量
    private void updateCountText(int count) {
        // countText stays null until bindTitleBar stores the title bar's right button in it.
        if (countText != null) {
            countText.setText("[" + count + "/" + maxImageCount + "");
        }
    }
    /**
     * 记录原图对应的缩略图路径，首次记录时在后台线程处理
     * @param imagePath 原图路径
     * @param zoomPath 缩略图路径
     */
    private void cacheZoomPath(String imagePath, final String zoomPath) {
        // A path is recorded only once. If the cache already has a non-empty entry for this image,
        // nothing is stored and no thread is started.
        if (zoomPathCache != null && TextUtils.isEmpty(zoomPathCache.get(imagePath))) {
            // 如果本地没有就添加
            zoomPathCache.put(imagePath, zoomPath);
            // The work for the new path runs on its own thread, off the UI thread.
            new Thread(new SaveBitmapRunnable(LoadImageActivity.this, imagePath, zoomPath)).start();
        }
    }

    /**
     * warnSelectionLimit sets this to false, and toggleSelect shows no limit warning while it is
     * false.
     */
    boolean canSelectMore = true;// 是否可在点击选择图片

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_load_images, null);
    }

    @Override
    public void bindRadioGroup(View contentView, RadioGroup radioGroup) {

    }

    @Override
    public void bindTitleBar(View topBar, TextView leftBt, TextView titleName, TextView rightBt) {
        // The limit is read here so the label can show it. Without the extra it is 0, and
        // toggleSelect then never allows a selection.
        maxImageCount = getIntent().getIntExtra("maxImageCount", 0);
        countText = rightBt;
        titleName.setText("");
        rightBt.setText("[0/" + maxImageCount + "");
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {

    }

    @Override
    public void initViews() {
        // Cell size: n columns leave n + 1 gaps. For a 1080 px screen, 3 columns and 10 px
        // spacing, the width is (1080 - 40) / 3 = 346 px, rounded down by integer division.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.recycle_view_item_interval);
        int spanCount = Integer.parseInt(getResources().getString(R.string.image_grid_columns_per_row), 20);
        // 间隔乘以预设的列数+1得出所有的间隔和
        int totalGroupInterval = spacingInPixels * (spanCount + 1);
        // 得到每个格子的宽度
        itemHeight = itemWidth = ((ScreenUtils.getScreenWidth(this) - totalGroupInterval)) / spanCount;
        gridView = (GridView) findViewById(R.id.image_grid_gv);
        gridView.setOnItemClickListener(new LoadImageItemClickListener(this));
        gridView.setOnScrollListener(new LoadImageScrollListener(this));

    }

    @Override
    public void finish() {
        // Thumbnails are cleaned up before the activity closes. After a confirmed selection,
        // resultConfirmed stops the deletion so the caller keeps the files.
        deleteUnconfirmedThumbnails();
        super.finish();
    }

    @Override
    protected void initData() {

    }

    /**
     * 初始化列表（先获取物理磁盘的已有的图片还原信息）
     */
    @Override
    public void initEvents() {
        // Must be set before loadImages and onActivityResult, which both query through it.
        contentResolver = getContentResolver();
        // Incoming selection from the caller. When it is absent, an empty list is made and both
        // counts stay 0.
        selectedBitmaps = (List<BitmapInfo>) getIntent().getSerializableExtra("selectedBmps");
        // 已选择的图片
        zoomPathCache = new HashMap<>();
        bitmaps = new LinkedList<>();
        if (selectedBitmaps == null) {
            selectedBitmaps = new ArrayList<BitmapInfo>();
        } else {
            selectedCount = selectedTotal = selectedBitmaps.size();
        }
        updateCountText(selectedCount);
        gridAdapter = new LoadImageAdapter(this, LoadImageActivity.this, bitmaps);
        gridAdapter.setItemSize(itemWidth, itemHeight);
        gridView.setAdapter(gridAdapter);
        // The first scan. reload false sets it apart from the rescan after a camera shot.
        loadImages(false);
    }

    /**
     * 切换指定位置图片的选中状态
     *
     * @param position 所在位置(0,n)
     */
    void toggleSelect(final int position) {
        // Calls on an empty list or with a position past the end are ignored.
        if (bitmaps == null || bitmaps.size() <= 0 || position >= bitmaps.size()) {
            return;
        }
        BitmapInfo selectionModel = bitmaps.get(position);
        // 取消选择
        if (selectionModel.isSelect()) {
            // 选择的图片递减1
            selectedCount--;
            selectedTotal--;
            updateCountText(selectedCount);
            selectionModel.setSelect(false);
            // The position is stored again so the loop below can match the selected entry by grid
            // index.
            selectionModel.setPosition(position);
            // Selected entries are matched by their stored grid position, not by identity. The
            // thumbnail file of a match is deleted before the entry is removed.
            for (int i = 0; i < selectedBitmaps.size(); i++) {
                if (selectedBitmaps.get(i).getPosition() == position) {
                    // 移出时删除对应的缩略图
                    StorageUtils.deleteFile(selectedBitmaps.get(i).getZoomPath());
                    selectedBitmaps.remove(i);
                }
            }
            // Re-syncing puts the remaining selected objects back into their grid slots and
            // renumbers their sort indexes.
            syncSelectedBitmaps();
            gridAdapter.notifyDataSetChanged();
        } else {
            // 选择
            if (selectedCount < maxImageCount) {
                // The file is checked first, because a media store entry can outlive its file.
                String imagePath = bitmaps.get(position).getImagePath();
                if (new File(imagePath).exists()) {
                    selectedCount++;
                    updateCountText(selectedCount);
                    // 既做缓存,也做缩略图
                    String thumbPath = StorageUtils.createPhotoFilePath();
                    if (zoomPathCache != null) {
                        if (!TextUtils.isEmpty(zoomPathCache.get(imagePath))) {
                            //如果之前已经缓存,直接使用之前缓存好的
                            thumbPath = zoomPathCache.get(imagePath);
                        } else {
                            cacheZoomPath(imagePath, thumbPath);
                        }
                    }
                    selectionModel.setSelect(true);
                    selectionModel.setPosition(position);
                    selectionModel.setZoomPath(thumbPath);
                    selectedBitmaps.add(selectionModel);
                    syncSelectedBitmaps();
                    gridAdapter.notifyDataSetChanged();
                } else {
                    // 图片已不存在，从列表中移除
                    bitmaps.remove(position);
                    zoomPathCache.remove(imagePath);
                    gridAdapter.notifyDataSetChanged();
                    Toast.makeText(getBaseContext(), "该图片已被删除", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (canSelectMore) {
                    warnSelectionLimit();
                }
            }
        }
    }

    private ContentResolver contentResolver;

    /**
     * 扫描媒体库中的图片并显示
     */
    private void loadImages(boolean reload) {
        //如果没有读取文件的权限
        if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //申请读取文件的权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_READ);
        } else {
            // Reached only with read permission. Without it, the request above leads to
            // loadImages(false) from onRequestPermissionsResult once granted, and a refusal leaves
            // the grid empty.
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            //只查询jpg和png的图片
            Cursor cursor = contentResolver.query(uri, null,
                    MediaStore.Images.Media.MIME_TYPE + "=? or "
                            + MediaStore.Images.Media.MIME_TYPE + "=?",
                    new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_ADDED + " DESC");
            // The cursor is read on a new thread. ScanImagesRunnable receives this activity, the
            // cursor and the reload flag.
            new Thread(new ScanImagesRunnable(this, cursor, reload)).start();
        }
    }

    /**
     * 超过控制的最大数量 保存执行逻辑
     */
    private void warnSelectionLimit() {
        // Set before the timer starts, so taps at the limit during the countdown show no more
        // toasts.
        canSelectMore = false;
        // Any running timer is cancelled first, so only one countdown of 3 seconds with 1-second
        // ticks is active at a time.
        if (limitTimer != null) {
            //如果定时器存在，释放原有的，重新创建
            limitTimer.cancel();
            limitTimer = null;
        }
        limitTimer = new LoadImageCountDownTimer(this, 3000, 1000);
        limitTimer.start();
        Toast.makeText(getBaseContext(), "图片总数不能超过" + maxImageCount + "", Toast.LENGTH_SHORT).show();
    }

    /**
     * 图片被占时，需要替换一次位置，保持后台已选的图片信息
     */
    final void syncSelectedBitmaps() {
        // When an entry's file is gone, it is removed and i steps back so the entry that shifts
        // into slot i is not skipped. For example, removing index 1 of 3 sets i to 0, and the
        // loop's i++ then revisits index 1.
        for (int i = 0; i < selectedBitmaps.size(); i++) {
            String imagePath = selectedBitmaps.get(i).getImagePath();
            File file = new File(imagePath);
            if (!file.exists()) {
                // 图片文件不存在时从已选列表中剔除
                selectedBitmaps.remove(i);
                i = i - 1;
            } else {
                // Position -1 marks an entry with no grid slot. Every other entry gets a 1-based
                // sort index in selection order and replaces the object in its slot, so the grid
                // and the selected list share objects.
                int position = selectedBitmaps.get(i).getPosition();
                if (position != -1) {
                    selectedBitmaps.get(i).setSortIndex(i + 1);
                    bitmaps.remove(position);
                    bitmaps.add(position, selectedBitmaps.get(i));
                }
            }
        }
    }

    /**
     * 未确认选择时删除已生成的缩略图
     */
    private void deleteUnconfirmedThumbnails() {
        // Called from both finish and onDestroy. Without confirmation, the thumbnail path of every
        // selected entry is deleted, including entries that came in with the Intent.
        if (!resultConfirmed && selectedBitmaps != null) {
            for (int i = 0; i < selectedBitmaps.size(); i++) {
                StorageUtils.deleteFile(selectedBitmaps.get(i).getZoomPath());
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful camera capture for which a photo path was set.
        if (requestCode == PHOTO_FROM_CAMERA && resultCode == RESULT_OK && !TextUtils.isEmpty(cameraImagePath)) {
            try {
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // Same JPEG/PNG query as loadImages, used here only to compare the count with the
                // grid size.
                Cursor cursor = contentResolver.query(uri, null,
                        MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_ADDED + " DESC");
                // 拍照成功，删除原文件，保存到相册
                if (cursor.getCount() == bitmaps.size()) {
                    // If the media store count still equals the grid size, the new photo is not
                    // indexed yet. It is inserted into the gallery, a scan broadcast is sent, and
                    // the camera's own file is deleted.
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), cameraImagePath, null, null);
                    // 通知图库更新
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(new File(path));
                    mediaScanIntent.setData(contentUri);
                    sendBroadcast(mediaScanIntent);
                    StorageUtils.deleteFile(cameraImagePath);
                }
                cursor.close();
                if (bitmaps != null) {
                    bitmaps.clear();
                } else {
                    bitmaps = new ArrayList<BitmapInfo>();
                }
                if (selectedBitmaps != null) {
                    for (int i = 0; i < selectedBitmaps.size(); i++) {
                        // A new photo comes first in newest-first order, so every selected entry
                        // moves down one slot, e.g. position 0 becomes 1.
                        selectedBitmaps.get(i).setPosition(selectedBitmaps.get(i).getPosition() + 1);
                    }
                }
                // reload true marks this scan as the rescan after a camera shot.
                loadImages(true);
            } catch (FileNotFoundException e) {
                // insertImage throws this when the file at cameraImagePath cannot be read, and the
                // rescan is then skipped.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 选择图片
            case R.id.rightbutton:
                // Files deleted since they were selected are dropped before returning, with the
                // same step-back as in syncSelectedBitmaps.
                if (selectedBitmaps != null) {
                    for (int i = 0; i < selectedBitmaps.size(); i++) {
                        String imagePath = selectedBitmaps.get(i).getImagePath();
                        File file = new File(imagePath);
                        if (!file.exists()) {
                            // 图片文件不存在时从已选列表中剔除
                            selectedBitmaps.remove(i);
                            i = i - 1;
                        }
                    }
                }
                Intent data = new Intent();
                // The caller reads the list under selectList.
                data.putExtra("selectList", (Serializable) selectedBitmaps);
                setResult(RESULT_OK, data);
                // Set before finish so deleteUnconfirmedThumbnails keeps the thumbnails the
                // returned list points to.
                resultConfirmed = true;
                finish();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        // The camera output file is removed whether or not a photo was taken.
        StorageUtils.deleteFile(cameraImagePath);
        deleteUnconfirmedThumbnails();
        super.onDestroy();
    }

    /**
     * 开启相机: the photo goes to a new file, handed to the camera through the app's FileProvider
     */
    void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A new path for each launch. onActivityResult and onDestroy both read it.
        cameraImagePath = StorageUtils.createPhotoFilePath();
        // The authority must match a FileProvider declared for this package, otherwise
        // getUriForFile throws.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(cameraImagePath)));
        // Lets the camera app write to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, PHOTO_FROM_CAMERA);
    }

    /**
     * 申请权限回调函数，对拍照权限，存储权限的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since each request asks for a single permission. A
        // refusal does nothing.
        switch (requestCode) {
            //如果是拍照权限
            case REQUEST_CODE_CAMERA:
                // 如果同意了权限
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 开启相机
                    openCamera();
                }
                break;

            //如果读存储的权限
            case REQUEST_CODE_READ:
                // 如果同意了权限
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //授权读取文件成功后进行文件加载
                    loadImages(false);
                }
                break;
        }
    }



}
