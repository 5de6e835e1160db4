/*
 * Asks a server for release info on a pool thread, then either shows a non-cancelable dialog with
 * a title, text and up to three store links, or, when no title comes back, selects an ad provider
 * and starts ads. getInstance must run first, since it creates both the singleton and the
 * three-thread pool that getRelaseVersion submits to. The request path runs
 * makePostRequestForProtocol, then makePostRequestForSuffix for the POST, then parseRequestResult;
 * the outcome is wrapped with a status in RequestResponse. Gson maps the JSON into ConfigData,
 * which QustomDialogFragment reads when its view is built.
 */
package talnetia.crossword.rev;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import talnetia.crossword.MyApp;
import talnetia.crossword.eng.R;

import java.io.IOException;
import java.io.Serializable;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class RelaseVersion {
    /**
     * Set only by the first getInstance call and null before it, so getRelaseVersion depends on
     * getInstance having run.
     */
    private static ExecutorService executorService;
    private static RelaseVersion instance;
    /**
     * Holds the activity from the first getInstance call only, because later calls return the
     * existing instance without touching it; the dialog is shown through this activity's fragment
     * manager.
     */
    public Activity activityParent;
    private final Gson gson = new Gson();

    public static ExecutorService getExecutorService() {
        return executorService;
    }

    /**
     * The first call creates the instance, stores the activity and starts a fixed pool of three
     * threads; every later call returns that same instance unchanged.
     */
    public static RelaseVersion getInstance(Activity activityParent) {
        if (instance == null) {
            instance = new RelaseVersion();
            instance.activityParent = activityParent;
            executorService = Executors.newFixedThreadPool(3);
        }
        return instance;
    }
    public static final String SERVER_URL = "https://crosswordgames.example/games/relase_version/";

    /**
     * Creates a plain client only to borrow its params and scheme registry, then builds a second
     * client on ThreadSafeClientConnManager with them; each request makes a new one.
     */
    public static DefaultHttpClient getThreadSafeClient()
    {
        DefaultHttpClient client = new DefaultHttpClient();
        ClientConnectionManager mgr = client.getConnectionManager();
        HttpParams params = client.getParams();
        client = new DefaultHttpClient(new ThreadSafeClientConnManager(params, mgr.getSchemeRegistry()), params);
        return client;
    }


    /**
     * JsonParser turns the body into a tree and throws JsonSyntaxException on malformed text,
     * which the caller reports as NOT_PARSED; the result is the same whichever value protocol has.
     */
    private synchronized JsonElement parseRequestResult(String httpResponse, boolean protocol) {
        JsonParser parser = new JsonParser();
        JsonElement element;

        if (protocol) {
             element = parser.parse(httpResponse);
        } else {
             element = parser.parse(httpResponse);
        }

        return element;
    }

    /**
     * Posts cmd=rv, gid=talnetia.crossword.eng and gcode=6 from a pool thread. A reply with a
     * title opens the dialog and skips ad setup on that path; any other parsed reply may switch
     * the ad provider and then starts ads; a null element also starts ads.
     */
    public void getRelaseVersion()
    {
        getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("cmd", "rv"));
                params.add(new BasicNameValuePair("gid", "talnetia.crossword.eng"));
                params.add(new BasicNameValuePair("gcode", String.valueOf(6)));

                // The element is null unless the request and parse both succeeded, because
                // makePostRequestForProtocol only fills it on COMPLETE.
                JsonElement jsonElement = makePostRequestForProtocol("",params,true).getJsonResponse();
                try {
                    if (jsonElement != null) {
                        ConfigData configData = gson.fromJson(jsonElement, ConfigData.class);
                        // A non-null title alone decides between the dialog and the ad path. For
                        // example, {"t":"Update"} opens the dialog, while {"ad":1} goes to the ad
                        // branch.
                        if (configData != null && configData.title != null)
                        {
                            try {
                                QustomDialogFragment mDialog = new QustomDialogFragment().QustomDialogFragmentSet(activityParent, R.style.Theme_Relase_version_style_dialog);
                                // Must come before show, because onCreateView reads the stored
                                // ConfigData when the dialog view is built.
                                mDialog.setMessage(configData);
                                mDialog.show(activityParent.getFragmentManager().beginTransaction(), null);
                            } catch (Exception e) {
                                Log.d("RelaseVersion", "getRelaseVersion 1 error "+e);
                            }
                        } else {
                            // An empty answer or an unknown provider keeps the stored provider.
                            if (configData != null && configData.adsProvider >= 0 && configData.adsProvider < AdsProvider.values().length)
                                MyApp.adManager.setAdsProvider(AdsProvider.values()[configData.adsProvider]);
                            // An absent "ad" key leaves adsProvider at 0, which passes the range
                            // check and picks the first AdsProvider value whenever that enum has
                            // one; initAd runs whether or not the provider changed.
                            MyApp.adManager.initAd();
                        }
                    } else {
                        // A failed or aborted request still starts ads, using the provider already
                        // stored.
                        MyApp.adManager.initAd();
                    }
                } catch (Exception e) {
                    // Also catches errors from Gson mapping, for example a JSON array where an
                    // object is expected, and from the ad calls; on this path ads are not started.
                    Log.d("RelaseVersion", "getRelaseVersion 2 error" + e);
                }
                Log.d("RelaseVersion", "getRelaseVersion " + String.valueOf(jsonElement));
            }
        });
    }

    /**
     * Gson maps the server's short keys onto these fields, for example
     * {"t":"New","d":"text","c":true,"strs":[{"u":"…","n":"Store"}]}. Keys that are absent leave
     * null, 0 or false.
     */
    public class ConfigData implements Serializable {
        @SerializedName("t")
        public String title;

        @SerializedName("d")
        public String deck;

        @SerializedName("ad")
        public int adsProvider;

        /**
         * Honoured only when links is non-null, because onCreateView checks it inside that branch.
         */
        @SerializedName("c")
        public boolean hideCloseButton;

        /**
         * The dialog shows at most the first three entries; any further ones are ignored.
         */
        @SerializedName("strs")
        public ConfigStoresData[] links;
    }

    /**
     * The url is opened by that row's button, and the label is shown in that row's text view.
     */
    public class ConfigStoresData implements Serializable{
        @SerializedName("u")
        public String url;

        @SerializedName("n")
        public String label;
    }


    /**
     * Status starts as FAILED and becomes COMPLETE only after both the POST and the parse succeed.
     * SocketException gives ABORTED and JsonSyntaxException gives NOT_PARSED.
     * ClientProtocolException, other IOExceptions and OutOfMemoryError leave FAILED. The
     * SocketException catch must stay ahead of IOException, its superclass, or it could not be
     * told apart.
     */
    public RequestResponse makePostRequestForProtocol(String s, List<NameValuePair> nameValuePairs, boolean protocol) {
        String result;
        List<NameValuePair> threadSafeParams = new ArrayList<NameValuePair>();
        for(final NameValuePair pair : nameValuePairs)
        {

        }
        JsonElement element = null;
        RequestResponse.StatusType status = RequestResponse.StatusType.FAILED;

        // With protocol true, the request is sent from a new list holding the same pairs rather
        // than from the caller's list object.
        if (protocol)
        {
            threadSafeParams.addAll(nameValuePairs);
            nameValuePairs = threadSafeParams;
        }

        try {
            result = makePostRequestForSuffix(s, nameValuePairs);
            element = parseRequestResult(result, protocol);
            status = RequestResponse.StatusType.COMPLETE;
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (SocketException e) {
            status = RequestResponse.StatusType.ABORTED;
            e.printStackTrace();
        } catch (OutOfMemoryError | IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            status = RequestResponse.StatusType.NOT_PARSED;
        }
        return new RequestResponse(status, element);
    }

    /**
     * The suffix is only written to the log; every request goes to SERVER_URL. IOExceptions are
     * rethrown, while any other exception is logged and yields the empty result, which the caller
     * still parses.
     */
    public String makePostRequestForSuffix(String suffix, List<NameValuePair> postParams) throws IOException {

        String result = "";
        try{
            Log.v("MainNetworkManager", "make request for url suffix " + suffix);
            HttpPost httpPost = new HttpPost(SERVER_URL);
            // Form-encodes the pairs into the body, for example
            // cmd=rv&gid=talnetia.crossword.eng&gcode=6.
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(postParams);
            httpPost.setEntity(entity);
            DefaultHttpClient client = getThreadSafeClient();
            Log.v("MainNetworkManager", "start request for url suffix " + suffix);
            HttpResponse response = client.execute(httpPost);
            Log.v("MainNetworkManager", "finish request for url suffix " + suffix);
            // Reads the whole response body into a string before parsing.
            result = EntityUtils.toString(response.getEntity());
        } catch (Exception e) {
            Log.v("MainNetworkManager", "makePostRequestForSuffix " + e);
            // a network failure reaches the caller, which reports it as not COMPLETE
            if (e instanceof IOException) throw (IOException) e;
        }
        return result;
    }

    /**
     * An immutable pair of outcome and parsed JSON; the JSON is null whenever the status is not
     * COMPLETE.
     */
    public static class RequestResponse {
        private final StatusType mStatusType;
        private final JsonElement mJsonResponse;

        public RequestResponse(final StatusType statusType, final JsonElement jsonResponse) {
            mStatusType = statusType;
            mJsonResponse = jsonResponse;
        }

        public JsonElement getJsonResponse() {
            return mJsonResponse;
        }

        public StatusType getStatusType() {
            return mStatusType;
        }

        public enum StatusType {
            /**
             * The request completes with a response from the server.
             */
            COMPLETE,
            /**
             * The request was aborted by a socket error.
             */
            ABORTED,
            /**
             * The request completed but with corrupted data.
             */
            NOT_PARSED,
            /**
             * The request failed due to connection issues.
             */
            FAILED
        }

    }

    /**
     * Shows one ConfigData: a title, deck text, up to three link rows and a close button.
     * setMessage must be called before the view is created, because onCreateView reads mConfigData
     * without a null check.
     */
    public static class QustomDialogFragment extends DialogFragment implements View.OnClickListener {

        public TextView tv_title;
        public TextView tv_deck;
        public LinearLayout bodyUrl1;
        public LinearLayout bodyUrl2;
        public LinearLayout bodyUrl3;
        public TextView textViewUrl1;
        public TextView textViewUrl2;
        public TextView textViewUrl3;
        public Button buttonUrl1;
        public Button buttonUrl2;
        public Button buttonUrl3;
        public int layoutResId = R.layout.dialog_relase_version;
        private ConfigData mConfigData;
        private View mCustomView = null;
        private View mDialogView;

        /**
         * Makes the dialog non-cancelable, so back presses and outside touches do not close it; it
         * returns this so calls can be chained.
         */
        public QustomDialogFragment QustomDialogFragmentSet(Context context, int themeResId) {
            setCancelable(false);
            return this;
        }

        @Override
        public void onAttach(Activity activity) {

            super.onAttach(activity);
        }

        @Override
        public void onClick(View v) {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Removes the title bar and applies the Dialog style before the dialog is created.
            setStyle(STYLE_NO_TITLE, R.style.Dialog);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            // A transparent window background lets the layout's own background define the visible
            // shape.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return dialog;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            mDialogView = inflater.inflate(R.layout.dialog_relase_version, container, false);

            tv_title = mDialogView.findViewById(R.id.tv_title);
            tv_deck = mDialogView.findViewById(R.id.tv_deck);
            bodyUrl1= mDialogView.findViewById(R.id.bodyUrl1);
            bodyUrl2= mDialogView.findViewById(R.id.bodyUrl2);
            bodyUrl3= mDialogView.findViewById(R.id.bodyUrl3);

            // All rows start hidden and are shown one per existing link. For example, with two
            // links, rows 1 and 2 appear and row 3 stays gone.
            bodyUrl1.setVisibility(View.GONE);
            bodyUrl2.setVisibility(View.GONE);
            bodyUrl3.setVisibility(View.GONE);

            textViewUrl1 = mDialogView.findViewById(R.id.textViewUrl1);
            textViewUrl2 = mDialogView.findViewById(R.id.textViewUrl2);
            textViewUrl3 = mDialogView.findViewById(R.id.textViewUrl3);
            buttonUrl1 = mDialogView.findViewById(R.id.buttonUrl1);
            buttonUrl2 = mDialogView.findViewById(R.id.buttonUrl2);
            buttonUrl3 = mDialogView.findViewById(R.id.buttonUrl3);

            tv_title.setText( mConfigData.title);
            tv_deck.setText( mConfigData.deck);
            // When links is null, no row is shown and the close button stays visible, since
            // hideCloseButton is only read inside this branch.
            if (mConfigData.links != null) {


                if (mConfigData.hideCloseButton)
                    mDialogView.findViewById(R.id.btn_close).setVisibility(View.GONE);
                if (mConfigData.links.length > 0) {
                    bodyUrl1.setVisibility(View.VISIBLE);
                    textViewUrl1.setText(mConfigData.links[0].label);
                    buttonUrl1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the url from mConfigData at click time, not when the listener
                            // is set.
                            openURL(mConfigData.links[0].url);
                        }
                    });
                }
                if (mConfigData.links.length > 1) {
                    bodyUrl2.setVisibility(View.VISIBLE);
                    textViewUrl2.setText(mConfigData.links[1].label);
                    buttonUrl2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openURL(mConfigData.links[1].url);
                        }
                    });
                }
                if (mConfigData.links.length > 2) {
                    bodyUrl3.setVisibility(View.VISIBLE);
                    textViewUrl3.setText(mConfigData.links[2].label);
                    buttonUrl3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openURL(mConfigData.links[2].url);
                        }
                    });
                }
            }
            // The listener is attached even when the button was hidden above.
            mDialogView.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            return mDialogView;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
        }

        @Override
        public void onStart() {
            super.onStart();

            // The window exists only once the dialog is started, so sizing happens here. The width
            // is 85 percent of the screen, for example 1080 px becomes 918 px, and the height
            // wraps the content.
            if (getDialog() != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

                int dialogWidth = (int) (metrics.widthPixels * 0.85f);
                int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

                getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
            }
        }

        public QustomDialogFragment setMessage(ConfigData configData) {
            mConfigData = configData;
            return this;
        }

        /**
         * Opens the link with ACTION_VIEW. Any failure, such as a null url or no app to handle it,
         * is swallowed and the dialog stays open.
         */
        public void openURL(String urlAddress)
        {
            try {
            Uri uriUrl = Uri.parse( urlAddress );
            Intent launchBrowser = new Intent( Intent.ACTION_VIEW, uriUrl );
            startActivity(launchBrowser);
            } catch (Exception e){}
        }
    }
}
