/*
 * Collects the front and back images of an ID card and its number, then uploads them. Tapping an
 * image starts the cropper with this fragment as the result target, and flipper records which side
 * the crop result will fill in onActivityResult. Submit checks the inputs, shows the progress
 * dialog and queues a multipart call whose NidUploadCallback writes into the view model.
 * MessageObserver and NidSuccessObserver, registered in onCreateView, turn those LiveData changes
 * back into UI updates.
 */
package nid;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

import com.canhub.cropper.CropImageView;
import com.callero.reseller.R;

import com.canhub.cropper.CropImage;

import app.recharge.core.AppState;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;

public class NidFragment extends Fragment implements View.OnClickListener {


    public ImageView frontImageView, backImageView;
    /**
     * True while the front image is being picked and false for the back; onClick sets it before
     * starting the cropper, and the crop result reads it.
     */
    public boolean flipper = true;
    /**
     * Each stays null until a crop succeeds for that side, and submit refuses to upload while
     * either is null.
     */
    public Uri frontImageUri, backImageUri = null;
    public EditText nid_no_number;
    public Button submit;

    public NidViewModel viewModel;

    public View view;

    /**
     * Shared with MessageObserver, which fills and shows it or dismisses it when messageLiveData
     * changes.
     */
    public ProgressDialog dialog;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // result of the image cropper
        if (requestCode == 203) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            // A 204 result code only shows a crop error toast and keeps
            // the previous image.
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                // flipper still holds the side chosen on the last tap, so the cropped image goes
                // to that image view and URI field.
                if (flipper) {
                    frontImageView.setImageURI(resultUri);
                    frontImageUri = resultUri;
                } else {
                    backImageView.setImageURI(resultUri);
                    backImageUri = resultUri;
                }
            } else if (resultCode == 204)
                Toast.makeText(requireActivity(), "Image crop error!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.nid_fragment,container,false);
        // Scoped to this fragment, so the same NidViewModel, with its LiveData and session user,
        // is returned while the fragment lives.
        viewModel = new ViewModelProvider(this).get(NidViewModel.class);
        dialog=new ProgressDialog(requireActivity());
        frontImageView=view.findViewById(R.id.nidfronpageImage);
        backImageView=view.findViewById(R.id.nidsecondpageimage);
        nid_no_number=view.findViewById(R.id.nidNumberEdittext);
        submit=view.findViewById(R.id.submitbutton_nid);

        TextView notice=view.findViewById(R.id.secondpagetext);

        frontImageView.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        submit.setOnClickListener(this);

        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so
        // the observers do not run against a destroyed view.
        viewModel.messageLiveData.observe(getViewLifecycleOwner(), new MessageObserver(this));
        viewModel.successLiveData.observe(getViewLifecycleOwner(), new NidSuccessObserver(this));

        return view;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nidfronpageImage:
                flipper = true;
                CropImage.activity().start(requireContext(), this);
                break;
            case R.id.nidsecondpageimage:
                flipper = false;
                CropImage.activity().start(requireContext(), this);
                break;
            case R.id.submitbutton_nid:
                // The empty checks come first, so the length and file paths below are only read
                // when both images and some number are present.
                if(frontImageUri==null || backImageUri==null || nid_no_number.getText().toString().equals(""))
                {
                    Toast.makeText(requireActivity(), "Please Isert all Images and NID number", Toast.LENGTH_SHORT).show();
                }else {
                    int length=nid_no_number.getText().toString().length();
                    // Only numbers of 10, 13 or 17 characters pass; a 12-digit entry, for example,
                    // gets the wrong-number toast below.
                    if(length==10 || length==13 || length==17)
                    {
                        dialog.setTitle("অপেক্ষা করুন");
                        dialog.setMessage("ছবি আপলোড করা হচ্ছে...");
                        dialog.show();
                        String nidText = nid_no_number.getText().toString();
                        if (frontImageUri == null && backImageUri != null) {
                            Toast.makeText(viewModel.getApplication().getApplicationContext(), "Image File Not found!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // multipart upload of both images with the NID number and credentials
                        File frontFile = new File(frontImageUri.getPath());
                        // Each crop URI's path is read as a local file path, so the upload depends
                        // on the cropper returning a file-based URI.
                        File backFile = new File(backImageUri.getPath());
                        // The username and password come from the session held by the view model
                        // and are sent as separate form parts next to the NID number.
                        RequestBody username = RequestBody.create(MediaType.parse("multipart/form-data"), viewModel.user.getUsername());
                        RequestBody password = RequestBody.create(MediaType.parse("multipart/form-data"), viewModel.user.getPassword());
                        RequestBody nidNumber = RequestBody.create(MediaType.parse("multipart/form-data"), nidText);
                        RequestBody frontBody = RequestBody.create(MediaType.parse("multipart/form-data"), frontFile);
                        // The front image goes under the form field fileToUpload and the back
                        // image under fileToUpload2, each with its file name.
                        MultipartBody.Part frontPart = MultipartBody.Part.createFormData("fileToUpload", frontFile.getName(), frontBody);
                        RequestBody backBody = RequestBody.create(MediaType.parse("multipart/form-data"), backFile);
                        MultipartBody.Part backPart = MultipartBody.Part.createFormData("fileToUpload2", backFile.getName(), backBody);
                        // The call runs asynchronously, and its result reaches the screen only
                        // through toasts and the view model's LiveData, which NidUploadCallback
                        // sets.
                        AppState.getMyinstance().getService().verifyNid(frontPart, backPart, nidNumber, username, password)
                                .enqueue(new NidUploadCallback(viewModel));
                        return;
                    }else
                        Toast.makeText(requireActivity(), "ভুল পরিচয় পত্র নাম্বার!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
