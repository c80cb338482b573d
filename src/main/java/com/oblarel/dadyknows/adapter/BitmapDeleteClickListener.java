/*
 * Click handler for a thumbnail's delete button: it deletes the thumbnail file, then removes the
 * entry at its bound position from the adapter's list and refreshes the adapter.
 */
package com.oblarel.dadyknows.adapter;

import android.view.View;

import com.oblarel.dadyknows.util.StorageUtils;

import java.io.File;

class BitmapDeleteClickListener implements View.OnClickListener {
    final BitmapAdapter owner;
    final int position;

    BitmapDeleteClickListener(BitmapAdapter adapter, int position) {
        owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position was captured when the view was bound, so it indexes the list as it stood
        // then.
        String filePath = owner.bitmaps.get(position).getZoomPath();
        File file = new File(filePath);

        // 文件不存在也进行删除列表操作
        if (!StorageUtils.deleteFile(owner.bitmaps.get(position).getZoomPath())
                && file.exists() && file.isFile()) {
        } else {
            // The entry is kept only when deleteFile failed and a regular file is still at the
            // path; in that case nothing changes.
            owner.bitmaps.remove(position);
            owner.notifyDataSetChanged();
        }
    }
}
