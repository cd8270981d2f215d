/*
 * Keeps a MyOrder object in myorder.json under external app storage, using FileStorageOfJson for
 * the Gson conversion and file handling.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.my_order_folder.MyOrder;

public class MyOrderJsonStorage extends FileStorageOfJson<MyOrder>{
    public MyOrderJsonStorage(Context context) {
        super(context);
    }

    public MyOrderJsonStorage(Context context, MyOrder myOrder) {
        super(context, myOrder);
    }

    @Override
    protected String getFileName() {
        return "myorder.json";
    }
}
