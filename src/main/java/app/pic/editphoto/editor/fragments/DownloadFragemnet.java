/*
 * Lets the user paste an address, fetch a JSON reply for it and either preview or save the image
 * that reply names. The submit button and the download image both read the text field, cut it to
 * at most 40 characters and pass it to getImageFromInsta with a flag. True shows the picture in
 * the preview view through Glide; false hands the image address to DownloadImage. A progress
 * dialog is shown for the request and dismissed when the reply arrives while the fragment still
 * has an activity. A banner ad is loaded into the ad view each time the view is created.
 */
package app.pic.editphoto.editor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.pic.editphoto.editor.R;
import app.pic.editphoto.editor.util.DownloadImage;
import app.pic.editphoto.editor.util.ProgressDialogBox;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadFragemnet extends Fragment implements View.OnClickListener {

    Button btnSubmit;
    EditText editText;
    ImageView imgDownload;
    ImageView preview;
    boolean shownToUser = false;
    AdView mAdView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.download_fragment,null,false);
        btnSubmit=view.findViewById(R.id.btnSubmit);
        editText=view.findViewById(R.id.edtUrl);
        imgDownload=view.findViewById(R.id.imgDownload);
        imgDownload.setOnClickListener(this);

        btnSubmit.setOnClickListener(this);
        preview=view.findViewById(R.id.imgPreview);
        mAdView = view.findViewById(R.id.adView);
        showAdd();
        return view;
    }

    /**
     * Builds a default ad request and loads it into the banner, once per view creation.
     */
    public void showAdd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !shownToUser) {
            shownToUser = true;
        }
    }


    private void hideSoftKeyboard(){
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnSubmit:
                // Empty text sends nothing. Example: a 55-character address is cut to its first 40
                // characters before the request; one of 30 characters is sent whole.
                if (editText.length()>0) {
                    Log.e("d",editText.getText().toString());
                    // true asks for the image to be shown in the preview view.
                    getImageFromInsta(editText.getText().toString().substring(0, Math.min(40, editText.length())), true);
                }
                break;

            case R.id.imgDownload:
                if (editText.length()>0) {
                    // false asks for the image to be saved through DownloadImage instead of
                    // previewed.
                    getImageFromInsta(editText.getText().toString().substring(0, Math.min(40, editText.length())), false);
                    // The toast repeats the cut address, so the user sees what was requested.
                    Toast.makeText(getActivity(), "" + editText.getText().toString().substring(0, Math.min(40, editText.length())), Toast.LENGTH_SHORT).show();

                }
                break;
        }
    }

    public void getImageFromInsta(String url,final boolean isSubmit){
        AsyncHttpClient client = new AsyncHttpClient();
        // 60000 milliseconds gives the request up to a minute.
        client.setTimeout(60000);
        // Shown before the request starts; both the success and failure handlers dismiss it.
        ProgressDialogBox.showProgressDialog(getActivity());
        RequestParams params = new RequestParams();
        // The query ?__a=1 is appended to the address as given, and the reply body is parsed as
        // JSON in onSuccess.
        client.get(getActivity(),url+"?__a=1", params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                // called before request is started
            }
            @Override
            public void onFinish() {
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // called when response HTTP status is "200 OK"; dropped once the screen is gone
                if (getActivity() == null) return;
                ProgressDialogBox.disMissDailog();
                try
                {
                    // The body is decoded as UTF-8, which every Java platform supports, so the
                    // outer catch only logs.
                    String str = new String(responseBody, "UTF-8");
                    try {
                        JSONObject struct=new JSONObject(str);
                        // The reply must contain graphql, then shortcode_media, then display_url.
                        // Any missing key throws JSONException, which toasts "wrong".
                        String path=  struct.getJSONObject("graphql").getJSONObject("shortcode_media").getString("display_url");
                        // isSubmit is fixed when the request is made, because the handler captures
                        // the final parameter.
                        if (isSubmit)
                            Glide.with(getActivity()).load(path).into(preview);
                        else
                            new DownloadImage().getImage(getActivity(),path);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "wrong", Toast.LENGTH_SHORT).show();
                    }

                    // The raw reply is logged whether parsing worked or not.
                    Log.e("str",str);

                }
                catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // called when response HTTP status is "4XX" // eg. 401, 403, 404
                if (getActivity() == null) return;
                ProgressDialogBox.disMissDailog();
                // String.valueOf turns a null message into the text null, so the log call always
                // gets a string.
                Log.e("str",String.valueOf(error.getMessage()));
                Toast.makeText(getActivity(), "wrong", Toast.LENGTH_SHORT).show();

            }

        });

    }
}
