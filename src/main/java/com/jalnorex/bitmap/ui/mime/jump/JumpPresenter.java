/*
 * Sends an image to a remote processing URL and turns the reply into a Bitmap for the view. Two
 * reply styles are handled. requestMeihua reads a raw image body, while the JSON-returning
 * requests unwrap BaseCodeRespone and then either decode inline base64 (requestShangSe) or
 * download a returned URL through getBitmap. Every request opens the loading dialog first, and on
 * success it ends in view.requestSuccess; errors fall through to SimpleMyCallBack's own onError.
 */
package com.jalnorex.bitmap.ui.mime.jump;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.StringUtils;
import com.brarefen.common.api.SimpleMyCallBack;
import com.brarefen.common.base.BaseCommonPresenter;
import com.brarefen.common.entitys.APIException;
import com.brarefen.common.utils.ToastUtils;
import com.jalnorex.bitmap.common.OkhttpHeaderInterceptor;
import com.jalnorex.bitmap.entitys.BaseCodeRespone;
import com.jalnorex.bitmap.entitys.XiuFuDataEntity;
import com.jalnorex.bitmap.utils.BitmapUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class JumpPresenter extends BaseCommonPresenter<JumpContract.View> implements JumpContract.Presenter {
    public JumpPresenter(JumpContract.View view) {
        super(view);
    }

    @Override
    public void requestMeihua(String path, String url) {
        view.showLoadingDialog();

        // The whole file is read into memory and sent as a multipart form part named "file",
        // labelled image/jpg whatever its real format.
        byte[] albumBytes = BitmapUtil.File2byte(new File(path));
        RequestBody fileRQ = RequestBody.create(MediaType.parse("image/jpg"), albumBytes);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", "file", fileRQ)
                .build();

        newMyConsumer(mApiWrapper.commonRequest_base_Multipart_onHeader(url, body, OkhttpHeaderInterceptor.mInterceptor), new SimpleMyCallBack<ResponseBody>() {
            @Override
            public void onNext(ResponseBody data) {
                // Only a body whose MediaType equals image/png is decoded, so any other type, such
                // as a JSON error reply, ends in the failure toast. A body that does not decode
                // produces no callback at all.
                if (data.contentType().equals(MediaType.parse("image/png"))) {
                    InputStream is = data.byteStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    if (bitmap != null) {
                        view.requestSuccess(bitmap);
                    }
                } else {
                    ToastUtils.showShort("图片处理失败");
                }
            }

            @Override
            public void onError(APIException error) {
                super.onError(error);
            }
        });
    }

    @Override
    public void requestFengGe(String url, String path, Bitmap styleBitmap) {
        view.showLoadingDialog();
        // LinkedHashMap keeps contentBase64 ahead of styleBase64 in the posted object.
        Map<String, Object> paramsMap = new LinkedHashMap<>();
        byte[] albumBytes = BitmapUtil.File2byte(new File(path));
        // Base64 turns every 3 bytes into 4 characters, so a 300000-byte file becomes a
        // 400000-character string in the request.
        byte[] contentEncode = Base64.getEncoder().encode(albumBytes);
        String contentBase64 = new String(contentEncode);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The style image is re-encoded from the bitmap as JPEG at quality 100 rather than being
        // read from a file.
        styleBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] styleBytes = baos.toByteArray();
        byte[] styleEncode = Base64.getEncoder().encode(styleBytes);
        String styleBase64 = new String(styleEncode);
        paramsMap.put("contentBase64", contentBase64);
        paramsMap.put("styleBase64", styleBase64);
        newMyConsumer(mApiWrapper.commonRequest_post_object_onHeader(url, paramsMap, OkhttpHeaderInterceptor.mInterceptor), new SimpleMyCallBack() {
            @Override
            public void onNext(Object data) {
                // The callback delivers an untyped object, so it is written back to JSON and read
                // into BaseCodeRespone to get typed access to its fields.
                String json = mGson.toJson(data);
                BaseCodeRespone baseResponse = mGson.fromJson(json, BaseCodeRespone.class);
                if (baseResponse != null && baseResponse.getData() != null) {
                    // The data field's string form is itself taken as the result image URL, which
                    // getBitmap then downloads.
                    if (!StringUtils.isEmpty(baseResponse.getData().toString())) {
                        getBitmap(baseResponse.getData().toString());
                    }
                }
            }


            @Override
            public void onError(APIException error) {
                super.onError(error);
            }
        });

    }

    @Override
    public void requestXiuFu(String url, String path, int x, int y, int width, int height) {
        view.showLoadingDialog();
        byte[] albumBytes = BitmapUtil.File2byte(new File(path));
        byte[] imageBase64 = Base64.getEncoder().encode(albumBytes);
        String newBase64 = new String(imageBase64);

        Map<String, Object> paramsMap = new LinkedHashMap<>();
        paramsMap.put("base64", newBase64);
        // The list holds a single region: x=10, y=20, width=100, height=50 posts rectangles
        // [{x:10, y:20, width:100, height:50}] next to the base64 image. Key order inside the
        // region is unspecified because it is a HashMap.
        List<Map<String, Object>> jsonList = new ArrayList<>();
        Map<String, Object> rectangle = new HashMap<>();
        rectangle.put("x", x);
        rectangle.put("y", y);
        rectangle.put("width", width);
        rectangle.put("height", height);
        jsonList.add(rectangle);
        paramsMap.put("rectangles", jsonList);

        newMyConsumer(mApiWrapper.commonRequest_post_object_onHeader(url, paramsMap, OkhttpHeaderInterceptor.mInterceptor), new SimpleMyCallBack() {
            @Override
            public void onNext(Object data) {
                String json = mGson.toJson(data);
                BaseCodeRespone baseResponse = mGson.fromJson(json, BaseCodeRespone.class);
                if (baseResponse != null && baseResponse.getData() != null) {
                    // Data is parsed a second time, as XiuFuDataEntity, whose imageUrl names the
                    // result to download; an empty URL ends the request without any callback.
                    String dataJson = mGson.toJson(baseResponse.getData());
                    XiuFuDataEntity xiuFuData = mGson.fromJson(dataJson, XiuFuDataEntity.class);
                    if (!StringUtils.isEmpty(xiuFuData.getImageUrl())) {
                        getBitmap(xiuFuData.getImageUrl());
                    }
                }
            }

            @Override
            public void onError(APIException error) {
                super.onError(error);
            }
        });
    }

    @Override
    public void requestShangSe(String path, String url) {
        view.showLoadingDialog();
        byte[] albumBytes = BitmapUtil.File2byte(new File(path));
        RequestBody fileRQ = RequestBody.create(MediaType.parse("image/jpg"), albumBytes);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", "file", fileRQ)
                .build();
        // Uploads the same multipart form as requestMeihua but expects a JSON reply rather than
        // raw image bytes.
        newMyConsumer(mApiWrapper.commonRequest_base_Multipart_object_onHeader(url, body, OkhttpHeaderInterceptor.mInterceptor), new SimpleMyCallBack<Object>() {
            @Override
            public void onNext(Object data) {
                String json = mGson.toJson(data);
                BaseCodeRespone baseResponse = mGson.fromJson(json, BaseCodeRespone.class);
                if (baseResponse != null && baseResponse.getData() != null) {
                    String dataJson = mGson.toJson(baseResponse.getData());
                    XiuFuDataEntity xiuFuData = mGson.fromJson(dataJson, XiuFuDataEntity.class);
                    // The result arrives inline as base64 in imageBase64, so it is decoded here
                    // and no second download is needed.
                    if (!StringUtils.isEmpty(xiuFuData.getImageBase64())) {
                        byte[] imageBytes = Base64.getDecoder().decode(xiuFuData.getImageBase64());
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                        if (bitmap != null) {
                            view.requestSuccess(bitmap);
                        }
                    }
                }
            }

            @Override
            public void onError(APIException error) {
                super.onError(error);
            }
        });
    }


    private void getBitmap(String imgUrl) {
        // The dialog is shown again because this download is a second request, chained after the
        // first reply.
        view.showLoadingDialog();
        newMyConsumer(mApiWrapper.commonRequest_get_responseBody_onHeader(imgUrl, OkhttpHeaderInterceptor.mInterceptor), new SimpleMyCallBack<ResponseBody>() {
            @Override
            public void onNext(ResponseBody data) {
                // The downloaded body is decoded and passed straight to the view.
                InputStream is = data.byteStream();
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                view.requestSuccess(bitmap);
            }

            @Override
            public void onError(APIException error) {
                super.onError(error);
            }
        });
    }
}
