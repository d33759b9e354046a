/*
 * Wraps OkHttpUtils to send GET, form POST, JSON POST and multipart POST requests, and sends every
 * reply body through one envelope check before the caller's NetworkCallBack sees it. A transport
 * failure becomes one of three fixed message strings from ResponseCodeConfigs. A received body
 * goes to dataProcessing, which calls either onSuccess with the raw body or onError with a
 * message. A 401 reply also clears the stored login token. The class holds no fields; the instance
 * is used as the tag on GET and multipart requests.
 */
package com.eltavex.haoxiangjia.alib.net;

import com.google.gson.Gson;
import com.eltavex.haoxiangjia.alib.net.code_helpers.ResponseCodeConfigs;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;
import com.eltavex.haoxiangjia.cts.ProjectPfs;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkCommunications{

    public NetworkCommunications(){

    }

    /**
     * Sends a GET to url with the map entries added as query parameters; execute runs
     * asynchronously, so this returns at once and the callback fires later.
     */
    public void getNetworkData(final String url, final Map<String,String> map, final NetworkCallBack<String> callback){
        GetBuilder getBuilder = OkHttpUtils.get();

        getBuilder.url(url);
        getBuilder.params(map);

        getBuilder.tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Matches by exact class, not instanceof, so a subclass of these exceptions falls
                // through to the generic SYSTEM_ERROR message; a timeout reports TYPE_NET_ERR and
                // an unresolvable host reports SYSTEM_WIFT.
                if(e.getClass().equals(SocketTimeoutException.class)){
                    callback.onError(ResponseCodeConfigs.TYPE_NET_ERR);
                }else if(e.getClass().equals(UnknownHostException.class)){
                    callback.onError(ResponseCodeConfigs.SYSTEM_WIFT);
                }else{
                    callback.onError(ResponseCodeConfigs.SYSTEM_ERROR);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // The body is judged by its JSON envelope in dataProcessing, the same path every
                // request method here uses.
                dataProcessing(response,callback);
            }
        });


    }

    /**
     * Sends the map as url-encoded form fields; unlike the GET and multipart variants, this
     * request carries no tag.
     */
    public void postNetworkData(final String url, final Map<String,String> map, final NetworkCallBack<String> callback){

        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(url);
        postFormBuilder.params(map);

        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if(e.getClass().equals(SocketTimeoutException.class)){
                    callback.onError(ResponseCodeConfigs.TYPE_NET_ERR);
                }else if(e.getClass().equals(UnknownHostException.class)){
                    callback.onError(ResponseCodeConfigs.SYSTEM_WIFT);
                }else{
                    callback.onError(ResponseCodeConfigs.SYSTEM_ERROR);
                }

            }

            @Override
            public void onResponse(String response, int id) {
                dataProcessing(response,callback);
            }
        });
    }

    /**
     * Sends the string as a JSON body rather than form fields; json must already be serialized.
     */
    public void postNetworkData(final String url, final String json, final NetworkCallBack<String> callback){
        // The media type sets the Content-Type to JSON in UTF-8, and the string is sent as the
        // body unchanged.
        OkHttpUtils
                .postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(e.getClass().equals(SocketTimeoutException.class)){
                            callback.onError(ResponseCodeConfigs.TYPE_NET_ERR);
                        }else if(e.getClass().equals(UnknownHostException.class)){
                            callback.onError(ResponseCodeConfigs.SYSTEM_WIFT);
                        }else{
                            callback.onError(ResponseCodeConfigs.SYSTEM_ERROR);
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dataProcessing(response,callback);
                    }
                });

    }

    /**
     * Builds the same JSON string request as the String overload of postNetworkData, with the same
     * error mapping and envelope handling.
     */
    public void postBodyNetworkData(final String url, final String json, final NetworkCallBack<String> callback) {
        OkHttpUtils
                .postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(e.getClass().equals(SocketTimeoutException.class)){
                            callback.onError(ResponseCodeConfigs.TYPE_NET_ERR);
                        }else if(e.getClass().equals(UnknownHostException.class)){
                            callback.onError(ResponseCodeConfigs.SYSTEM_WIFT);
                        }else{
                            callback.onError(ResponseCodeConfigs.SYSTEM_ERROR);
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dataProcessing(response,callback);
                    }
                });
    }


    /**
     * Sends a multipart form: the map becomes text parts, and the file becomes a part named by
     * fileType, with the file's own name as the filename.
     */
    public void postNetworkData(final String url, final HashMap<String,String> map, final String fileType,
                                final File file, final NetworkCallBack<String> callback){

        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(url);
        postFormBuilder.params(map);
        // A null file is allowed; the request then goes out with only the text fields.
        if(file!=null)
        postFormBuilder.addFile(fileType,file.getName(),file);
        postFormBuilder.tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if(e.getClass().equals(SocketTimeoutException.class)){
                    callback.onError(ResponseCodeConfigs.TYPE_NET_ERR);
                }else if(e.getClass().equals(UnknownHostException.class)){
                    callback.onError(ResponseCodeConfigs.SYSTEM_WIFT);
                }else{
                    callback.onError(ResponseCodeConfigs.SYSTEM_ERROR);
                }

            }

            @Override
            public void onResponse(String response, int id) {
                dataProcessing(response,callback);
            }
        });
    }

    /**
     * Turns a raw body into exactly one callback call. Example:
     * {"code":404,"success":false,"message":{"message":"not found"}} ends in onError("not found")
     * in the first block, while a body with success true passes to Gson and ends in onSuccess with
     * the whole body.
     */
    private void dataProcessing(String response, NetworkCallBack<String> callback){
        // An empty body or one that is not a JSON object (an html page, plain text) is treated as a
        // failure, since it cannot be a JSON envelope.
        if(response.equals("")){
            callback.onError("Server is running normally!");
            return;
        }
        if(!response.trim().startsWith("{")){
            callback.onError("Server is running normally!");
            return;
        }
        // The 404 case is read with org.json first because its message is a nested object holding
        // the text, not a plain string. A body without an int code or a boolean success throws
        // JSONException here; the exception is logged and the body goes on to the Gson step.
        try {
            JSONObject object = new JSONObject(response);
            int code = object.getInt("code");
            boolean success = object.getBoolean("success");
            if(code == 404 && !success){
                JSONObject obj = object.getJSONObject("message");
                callback.onError(obj.getString("message"));
                return;
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        // ResponseBaseEntity supplies code, success and message; when message is absent, the fixed
        // default text is reported instead.
        Gson gson = new Gson();
        ResponseBaseEntity baseEntity = gson.fromJson(response,ResponseBaseEntity.class);
        int code = baseEntity.getCode();
        boolean success = baseEntity.isSuccess();
        String message ="Server is running normally!";
        if(baseEntity.getMessage()!=null){
            message = baseEntity.getMessage();
        }
        // Success hands back the raw body, not the parsed entity, so each caller parses its own
        // data fields.
        if(success){
            callback.onSuccess(response);
        }else{
            // Both branches report the same message; on a 401 (NOT_AUT) an empty string is first
            // stored under ProjectPfs.TOKEN in the PFS_SYS store, replacing the saved login token.
            if(code==ResponseCodeConfigs.NOT_AUT){
                PfsUtils.savePfs(ProjectPfs.PFS_SYS,ProjectPfs.TOKEN,"");
                callback.onError(message);
            }else{
                callback.onError(message);
            }
        }
    }

    /**
     * Returns false as soon as either map has an entry with a null, empty or literal "null" key,
     * or a null or literal "null" value; an empty value string passes. A null map is skipped, so
     * checkData(null, null) is true. Example: {"id":"null"} gives false and {"id":""} gives true.
     */
    private boolean checkData(HashMap<String,String> map, HashMap<String,String> fileMap){
        if(map!=null){
            Iterator<String> iterator = map.keySet().iterator();
            while (iterator.hasNext()){
                String key = iterator.next();
                String value = map.get(key);
                if(key==null||key.equals("")||key.equals("null")||value==null||value.equals("null")){
                    return false;
                }
            }
        }

        if(fileMap!=null){
            Iterator<String> iterator = fileMap.keySet().iterator();
            while (iterator.hasNext()){
                String key = iterator.next();
                String value = fileMap.get(key);
                if(key==null||key.equals("")||key.equals("null")||value==null||value.equals("null")){
                    return false;
                }
            }
        }

        return true;
    }
}
