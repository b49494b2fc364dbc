/*
 * Lets the user choose between a write-up and a video upload. Both open EditorActivity with the
 * same request code, the forwarded context extras and a type. Extras are read once in onCreate,
 * defaulting to empty strings, false and 0. When the editor returns, a RESULT_OK is passed on to
 * this activity's caller, and the screen closes whatever the result.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmerix.R;

public class UploadActivity extends BaseActivity {
    /**
     * Set once in onCreate and copied into a new bundle on each option click; the getters used
     * never leave them null.
     */
    public String courseId, forumId, catId, catName;
    public boolean attachToAnswer;
    public int classId;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both editor launches use this request code; results for other codes get only the default
        // handling from super.
        if(requestCode == 43434){
            if(resultCode == RESULT_OK){
                // Only RESULT_OK is passed on. Otherwise no result is set, so the caller receives
                // the default RESULT_CANCELED.
                setResult(RESULT_OK);
            }
            // Finishing for any editor result, cancel included, means returning from the editor
            // also leaves this screen.
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);

        ImageView ivBackButton = findViewById(R.id.ivBackButton);
        ivBackButton.setVisibility(View.VISIBLE);
        LinearLayout llWriteUp = findViewById(R.id.llWriteUp);
        LinearLayout llVideo = findViewById(R.id.llVideo);
        TextView tvContentTitle = findViewById(R.id.tvContentTitle);
        tvContentTitle.setText(R.string.upload);
        // The back icon finishes without setting a result, so the caller sees RESULT_CANCELED.
        ivBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // getExtras() is null when the intent carries no extras, hence the explicit defaults
        // below. Bundle.getString with a default also returns that default when a key maps to
        // null, so no field ends up null.
        if (getIntent().getExtras() != null) {
            courseId = getIntent().getExtras().getString("courseId", "");
            forumId = getIntent().getExtras().getString("forumId", "");
            catId = getIntent().getExtras().getString("catId", "");
            catName = getIntent().getExtras().getString("catName", "");
            attachToAnswer = getIntent().getExtras().getBoolean("attach_to_answer", false);
            classId = getIntent().getExtras().getInt("classId", 0);
        } else {
            courseId = "";
            forumId = "";
            catId = "";
            catName = "";
            attachToAnswer = false;
            classId = 0;
        }
        llWriteUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Empty values are left out, so the editor finds those keys absent rather than
                // empty. With courseId "c1" and the other strings empty, the editor gets courseId,
                // attach_to_answer, type and classId only.
                if (!TextUtils.isEmpty(courseId))
                    bundle.putString("courseId", courseId);
                if (!TextUtils.isEmpty(forumId))
                    bundle.putString("forumId", forumId);
                if (!TextUtils.isEmpty(catId))
                    bundle.putString("catId", catId);
                if (!TextUtils.isEmpty(catName))
                    bundle.putString("catName", catName);
                bundle.putBoolean("attach_to_answer", attachToAnswer);
                bundle.putString("type", "writeup");
                bundle.putInt("classId", classId);
                Intent intent = new Intent(UploadActivity.this, EditorActivity.class);
                intent.putExtras(bundle);
                // The editor's result comes back through onActivityResult under this request code.
                startActivityForResult(intent, 43434);
            }
        });
        llVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(courseId))
                    bundle.putString("courseId", courseId);
                if (!TextUtils.isEmpty(forumId))
                    bundle.putString("forumId", forumId);
                if (!TextUtils.isEmpty(catId))
                    bundle.putString("catId", catId);
                if (!TextUtils.isEmpty(catName))
                    bundle.putString("catName", catName);
                bundle.putBoolean("attach_to_answer", attachToAnswer);
                // The only difference from the write-up option is this type value.
                bundle.putString("type", "video");
                bundle.putInt("classId", classId);
                Intent intent = new Intent(UploadActivity.this, EditorActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 43434);
            }
        });
    }
}
