/*
 * Runs a screen where a member sets up questions from one question bank, one question at a time.
 * apiGetQuestion fetches a question into questionsResponse, and judgeMetaType shows one of five
 * input layouts for its meta type: a list of choices, text, audio, photo or location. Answers are
 * posted by apiPostCreateQuestion, which sends a file or a text part, or by
 * apiPostSelectedQuestion, which sends a chosen question id. Both lock the send buttons with
 * beforePostQuestion and release them with afterPostQuestion. On success an envelope animation
 * plays, and when it ends the screen either closes, because no questions remain, or fetches the
 * next question.
 */
package com.daltavia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavik.BaseActivity;
import com.elvavik.common.CommonDefine;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.CreateQuestionResponse;
import com.elvavik.network.response.QuestionsResponse;
import com.elvavik.network.response.SelectedQuestionResponse;
import com.elvavik.utils.ExitDialogUtils;
import com.elvavik.utils.FileUtils;
import com.elvavik.utils.GeocodeUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.utils.AppBus;
import com.daltavia.view.AudioRecordButton;
import com.tianliani.widget.CircleImageView;
import com.daltavia.view.QuestionItemView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.daltavia.R;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Introduction:测拷问题
 * Notes:
 * QA：主动问题；Text：文字留言；Audio：语音留言；Image：照片留言；Distance：位置留言
 */

public class TortureQuestionActivity extends BaseActivity implements View.OnClickListener, QuestionItemView.QuestionSelectListener,
        GeocodeUtils.GeocodeCallBack, AudioRecordButton.AudioButtonListener {

    private final String TAG = TortureQuestionActivity.class.getSimpleName();
    private Context context;

    //ui
    private TextView yTextDesc, yTextDesc2, yTextNext, yTextPhoto, yBtnEdit, yBtnLocation;
    private ImageView yBtnClose, yBtnPhoto, yImgLocation;
    private EditText yEdit;
    private LinearLayout yLayoutQA, yLayoutEdit;
    private AudioRecordButton yLayoutAudio;
    private RelativeLayout yLayoutAvatar;
    private CircleImageView yImgAvatar;
    private Button yBtnSendPhoto;
    private ExitDialogUtils exitDialogUtils;
    private ProgressBar yLocationProgressBar, yNextProgressbar;

    //data
    private Uri mUri;
    private GeocodeUtils geocodeUtils;
    private CurrentMember currentMember;
    private int questionBankId;
    /**
     * Holds the last question fetched. judgeMetaType reads it to pick the layout,
     * apiPostCreateQuestion sends its meta_type, and the end of the send animation reads its
     * number. It is set to null when a response has no meta type.
     */
    private QuestionsResponse questionsResponse;  //当前问题
    /**
     * Parallel to layouts: index i of one list matches index i of the other. initView fills both
     * in the same order, and showLayout depends on that pairing.
     */
    List<Integer> layoutIds = new ArrayList<>();
    private List<ViewGroup> layouts = new ArrayList<>();
    /**
     * Sent as the "times" parameter. It starts at 1 and rises after each request is enqueued
     * rather than after its response, so it counts requests, failed ones included: the first fetch
     * sends 1 and the second sends 2.
     */
    private int GET_QUESTION_TIMES = 1;       //获取问题的次数

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before apiGetQuestion, because the request shows the progress bar and
        // its callbacks update views. The bank id falls back to 0 when the intent has no
        // "question_bank_id" extra. The bus registration is undone in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_torture_question);
        context = this;
        currentMember = CurrentMember.mine(this);
        AppBus.getInstance().register(this);
        questionBankId = getIntent().getIntExtra("question_bank_id", 0);
        initView();
        apiGetQuestion();
        initListener();
        StatUtil.viewPage(context, "questions");
    }

    private void initView() {
        //TOP
        yTextDesc = (TextView) findViewById(R.id.daltavia_torture_question_desc);
        yTextDesc2 = (TextView) findViewById(R.id.daltavia_torture_question_desc2);
        yTextNext = (TextView) findViewById(R.id.daltavia_torture_next);
        yNextProgressbar = (ProgressBar) findViewById(R.id.next_progressbar);
        yBtnClose = (ImageView) findViewById(R.id.img_close);

        //MID
        //QA
        yLayoutQA = (LinearLayout) findViewById(R.id.daltavia_torture_QA_layout);

        //audio
        yLayoutAudio = (AudioRecordButton) findViewById(R.id.daltavia_torture_audio_layout);

        //photo
        yBtnPhoto = (ImageView) findViewById(R.id.daltavia_torture_send_photo);
        yTextPhoto = (TextView) findViewById(R.id.daltavia_torture_text_send);
        yLayoutAvatar = (RelativeLayout) findViewById(R.id.daltavia_torture_photo);
        yImgAvatar = (CircleImageView) findViewById(R.id.daltavia_torture_img_photo);
        yBtnSendPhoto = (Button) findViewById(R.id.daltavia_torture_btn_send);

        //input
        yLayoutEdit = (LinearLayout) findViewById(R.id.daltavia_torture_edit_bg);
        yEdit = (EditText) findViewById(R.id.daltavia_torture_edit);
        yBtnEdit = (TextView) findViewById(R.id.daltavia_torture_btn_edit);

        //location
        yImgLocation = (ImageView) findViewById(R.id.daltavia_torture_img_location);
        yBtnLocation = (TextView) findViewById(R.id.daltavia_torture_btn_location);
        yLocationProgressBar = (ProgressBar) findViewById(R.id.location_progressbar);

        //data
        layoutIds.add(R.id.daltavia_torture_QA_layout);
        layoutIds.add(R.id.daltavia_torture_audio_layout);
        layoutIds.add(R.id.daltavia_torture_photo_layout);
        layoutIds.add(R.id.daltavia_torture_edit_layout);
        layoutIds.add(R.id.daltavia_torture_location_layout);
        for (Integer layoutId : layoutIds) {
            layouts.add((ViewGroup) findViewById(layoutId));
        }
    }

    private void initData() {
        // Renders the question that has just been stored in questionsResponse.
        judgeMetaType();
    }

    private void apiGetQuestion() {
        // The next-question control is disabled and its label blanked while the progress bar
        // shows. Both callbacks restore the label and clickability, whether the fetch succeeded or
        // not.
        Map<String, String> params = new HashMap<>();
        params.put("member_id", currentMember.id);
        params.put("times", "" + GET_QUESTION_TIMES);
        params.put("question_bank_id", "" + questionBankId);
        Logger.i(TAG, "apiGetQuestions :: params = " + params);

        yNextProgressbar.setVisibility(View.VISIBLE);
        yTextNext.setClickable(false);
        yTextNext.setText("             ");

        if (geocodeUtils != null) {
            // Detaches this activity from any earlier location request before the question is
            // replaced, so a late location result is not delivered through this listener for the
            // new question.
            geocodeUtils.setGeocodeCallBackListener(null);
        }
        MiApi.getInstance().getQuestions(params).enqueue(new Callback<QuestionsResponse>() {

            @Override
            public void onResponse(Call<QuestionsResponse> call, Response<QuestionsResponse> response) {

                // Only a successful response replaces questionsResponse. An error code keeps the
                // current question on screen and shows the code in a toast.
                if (response.isSuccessful()) {
                    Logger.i(TAG, "apiGetQuestions :: onResponse Successful " + response.body().toString());
                    questionsResponse = response.body();
                    initData();
                } else {
                    Logger.i(TAG, "apiGetQuestions :: onResponse " + response.errorBody());
                    Toast.makeText(context, "获取问题失败:" + response.code(), Toast.LENGTH_SHORT).show();
                }

                yNextProgressbar.setVisibility(View.GONE);
                yTextNext.setClickable(true);
                yTextNext.setText(R.string.daltavia_title_next_question);
            }

            @Override
            public void onFailure(Call<QuestionsResponse> call, Throwable t) {
                Logger.e(TAG, "apiGetQuestions :: onFailure " + t.getMessage());
                Toast.makeText(context, R.string.daltavia_toast_request_failure, Toast.LENGTH_SHORT).show();

                yNextProgressbar.setVisibility(View.GONE);
                yTextNext.setClickable(true);
                yTextNext.setText(R.string.daltavia_title_next_question);
            }
        });
        // Runs right after the request is enqueued, before any callback arrives.
        GET_QUESTION_TIMES++;
    }

    //判断是哪种类型的问题
    private void judgeMetaType() {
        // A missing response or an empty meta type clears the question, shows a toast and closes
        // the screen. Otherwise the two description lines are filled and a layout is chosen by
        // exact string match. An unknown type changes only the description text and leaves the
        // earlier layout on screen.
        if (questionsResponse != null && !TextUtils.isEmpty(questionsResponse.meta_type)) {
            String meta_type = questionsResponse.meta_type;
            String[] desc = questionsResponse.desc;

            // desc may be null or shorter than two entries. Both lines fall back to an empty
            // string; desc[0] is read only when the array is non-empty.
            yTextDesc.setText(desc != null && desc.length > 0 ? desc[0] : "");
            yTextDesc2.setText(desc != null && desc.length > 1 ? desc[1] : "");
            Logger.i(TAG, "judgeMetaType :: meta_type = " + meta_type);

            //依据服务器返回的类型加载显示不同的问题类型
            if ("QA".equals(meta_type)) {
                showLayout(R.id.daltavia_torture_QA_layout);
                List<QuestionsResponse.Questions> questions = questionsResponse.questions;
                // Old items are removed first so that repeated choice questions do not pile up.
                // Each item reports a tap through onQuestionSelected.
                yLayoutQA.removeAllViews();
                for (int i = 0; i < questions.size(); i++) {
                    QuestionItemView itemView = new QuestionItemView(this, questions.get(i), this);
                    yLayoutQA.addView(itemView);
                }
            } else if ("Text".equals(meta_type)) {
                // Clears any text left over from an earlier text question.
                yEdit.getText().clear();
                showLayout(R.id.daltavia_torture_edit_layout);
            } else if ("Audio".equals(meta_type)) {
                showLayout(R.id.daltavia_torture_audio_layout);
            } else if ("Image".equals(meta_type)) {
                // If a photo preview remains from an earlier image question, the picker state is
                // restored: the preview and send button are hidden and the pick button and hint
                // are shown.
                if (yLayoutAvatar.getVisibility() == View.VISIBLE) {
                    yLayoutAvatar.setVisibility(View.GONE);
                    yBtnSendPhoto.setVisibility(View.GONE);
                    yBtnPhoto.setVisibility(View.VISIBLE);
                    yTextPhoto.setVisibility(View.VISIBLE);
                }
                showLayout(R.id.daltavia_torture_photo_layout);
            } else if ("Distance".equals(meta_type)) {
                showLayout(R.id.daltavia_torture_location_layout);
                // Resets the location button in case an earlier request left it disabled or
                // showing progress text.
                yBtnLocation.setText(R.string.daltavia_torture_send_location);
                yBtnLocation.setClickable(true);
                yLocationProgressBar.setVisibility(View.GONE);
            }
        } else {
            questionsResponse = null;
            Toast.makeText(this, getString(R.string.daltavia_dialog_torture_upper), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    //显示不同的问题类型的布局
    private void showLayout(int currLayoutId) {
        // Shows only the layout whose id matches and hides the other four. For the text layout it
        // also sets a focus listener that hides the edit icon while the field has focus; each call
        // replaces the previous listener.
        for (int i = 0; i < layoutIds.size(); i++) {
            if (currLayoutId == layoutIds.get(i)) {
                layouts.get(i).setVisibility(View.VISIBLE);
            } else {
                layouts.get(i).setVisibility(View.GONE);
            }
        }

        //输入框
        if (currLayoutId == R.id.daltavia_torture_edit_layout) {
            final View icon = findViewById(R.id.torture_edit_icon);
            yEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    icon.setVisibility(hasFocus ? View.INVISIBLE : View.VISIBLE);
                }
            });
        }
    }

    private void initListener() {
        // Every control registered here is handled by onClick; the audio button reports through
        // onSend instead.
        yTextNext.setOnClickListener(this);
        yLayoutAudio.setListener(this);
        yBtnPhoto.setOnClickListener(this);
        yBtnSendPhoto.setOnClickListener(this);
        yBtnEdit.setOnClickListener(this);
        yImgLocation.setOnClickListener(this);
        yBtnLocation.setOnClickListener(this);
        yLayoutEdit.setOnClickListener(this);
        yBtnClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both the location image and the location button call sendLocation, but only the button
        // records a click statistic.
        switch (v.getId()) {
            case R.id.img_close:
                onBackPressed();
                break;
            case R.id.daltavia_torture_next:
                StatUtil.count(context, "click_change_others", "questions");
                apiGetQuestion();
                break;
            case R.id.daltavia_torture_send_photo:
                //选择图片
                Intent intent = new Intent(this, SendPhotoActivity.class);
                intent.setAction("action.send.image.msg");
                startActivityForResult(intent, CommonDefine.RequestCode.REQUEST_CODE_UPLOAD_IMAGE);
                break;
            case R.id.daltavia_torture_btn_send:
                StatUtil.count(context, "click_send_question_image", "questions");
                sendPhoto();
                break;
            case R.id.daltavia_torture_edit_bg:
                // Tapping the area around the input toggles the soft keyboard and moves focus to
                // the text field.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                yEdit.requestFocus();
                break;
            case R.id.daltavia_torture_btn_edit:
                StatUtil.count(context, "click_send_question_text", "questions");
                sendEditText();
                break;
            case R.id.daltavia_torture_img_location:
                sendLocation();
                break;
            case R.id.daltavia_torture_btn_location:
                StatUtil.count(context, "click_send_question_distance", "questions" );
                sendLocation();
                break;
        }
    }

    private void sendEditText() {
        // Text that is empty after trimming is refused with a toast. Otherwise the trimmed text is
        // posted as the plain text content part.
        String editText = yEdit.getText().toString().trim();
        if (TextUtils.isEmpty(editText)) {
            Toast.makeText(this, "您还未输入问题", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("content", editText);
                apiPostCreateQuestion(null, editText);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //获取经纬度
    private void sendLocation() {
        // Disables the location button and shows progress, then starts a new location request. The
        // result comes back through onGetLocation, which restores the button and posts the
        // coordinates.
        yBtnLocation.setText("正在获取位置");
        yLocationProgressBar.setVisibility(View.VISIBLE);
        yBtnLocation.setClickable(false);
        geocodeUtils = new GeocodeUtils();
        geocodeUtils.setGeocodeCallBackListener(this);
        geocodeUtils.getLocation(this, false);
    }

    //创建提问,上传一个拷问问题
    private void apiPostCreateQuestion(final File file, String content) {
        // A file takes precedence over text. Both go in the form field "content[content]", a file
        // under its own name. When there is neither a file nor text, only a toast is shown and
        // nothing is sent.
        Logger.i(TAG, "apiPostCreateQuestion :: content = " + content);
        MultipartBody.Part body = null;
        if (file != null) {
            RequestBody requestFile =
                    RequestBody.create(
                            MediaType.parse("multipart/form-data"),
                            file);
            body = MultipartBody.Part.createFormData("content[content]", file.getName(), requestFile);
        } else if (!TextUtils.isEmpty(content)) {
            body = MultipartBody.Part.createFormData("content[content]", content);
        }

        if (body == null) {
            Toast.makeText(this, R.string.daltavia_toast_create_question_null, Toast.LENGTH_SHORT).show();
        } else {
            beforePostQuestion();
            Logger.i(TAG, "apiPostCreateQuestion :: body = " + body);
            // The meta type is read from questionsResponse when the request is sent, so the answer
            // is filed under the question shown at that moment.
            MiApi.getInstance().postCreateQuestion(questionBankId, currentMember.id, questionsResponse.meta_type, body).enqueue(new Callback<CreateQuestionResponse>() {
                @Override
                public void onResponse(Call<CreateQuestionResponse> call, Response<CreateQuestionResponse> response) {
                    // The file is passed to deleteFile before the result is checked, in both
                    // success and failure paths. A success also stores the "torture_question"
                    // preference as true.
                    deleteFile(file);
                    if (response.isSuccessful()) {
                        Logger.i(TAG, "apiPostCreateQuestion :: onResponse Successful " + response.body().toString());
                        PrefUtils.putBoolean(context, "torture_question", true);
                        afterPostQuestion(true);
                    } else {
                        Logger.i(TAG, "apiPostCreateQuestion :: onResponse code = " + response.code() + ", message = " + response.message());
                        Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
                        afterPostQuestion(false);
                    }
                }

                @Override
                public void onFailure(Call<CreateQuestionResponse> call, Throwable t) {
                    Logger.e(TAG, "apiPostCreateQuestion :: onFailure " + t.getMessage());
                    deleteFile(file);
                    Toast.makeText(context, R.string.daltavia_toast_request_failure, Toast.LENGTH_SHORT).show();
                    afterPostQuestion(false);
                }
            });
        }
    }

    //删除已上传的文件: the compressed photo or the recording, never an original photo
    private void deleteFile(File file) {
        // Deletes only files whose names start with "compress" or "voice_". For example
        // "voice_1.amr" is deleted while "IMG_1.jpg" is kept.
        if (file != null && file.exists() && (file.getName().startsWith("compress") || file.getName().startsWith("voice_"))) {
            file.delete();
        }
    }

    //提交问题之前
    private void beforePostQuestion(){
        // Locks the photo, location and text send buttons while a post is in flight. Choice items
        // are not locked here.
        yBtnSendPhoto.setClickable(false);
        yBtnSendPhoto.setText("发送中……");
        yBtnLocation.setText("发送中……");
        yBtnLocation.setClickable(false);
        yBtnEdit.setText("发送中……");
        yBtnEdit.setClickable(false);
    }

    //撒信封的效果
    private void afterPostQuestion(boolean result){
        // Restores the three send buttons whatever the outcome. Only on success does it play a
        // four-step chain: paper into letter, letter to sea, ring grows, ring fades. Each step
        // starts in the end callback of the step before it.
        yBtnSendPhoto.setClickable(true);
        yBtnSendPhoto.setText("发送");
        yBtnLocation.setText(R.string.daltavia_torture_send_location);
        yBtnLocation.setClickable(true);
        yBtnEdit.setText("发送");
        yBtnEdit.setClickable(true);

        if(result){     //返回成功才执行动画
            //初始化动画需要的控件
            final RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
            final RelativeLayout layout = (RelativeLayout) findViewById(R.id.send_anim_layout);
            final ImageView paper = (ImageView) findViewById(R.id.paper);
            final ImageView letter = (ImageView) findViewById(R.id.letter);
            final ImageView ring = (ImageView) findViewById(R.id.ring);
            // The main content is hidden while the animation overlay is shown, and comes back when
            // the last step ends.
            mainLayout.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);

            letter.setImageResource(R.drawable.anim_letter);
            letter.setVisibility(View.VISIBLE);
            paper.setVisibility(View.VISIBLE);
            // The ring is hidden and reset to its start image, so each run begins from the same
            // state.
            ring.setVisibility(View.GONE);
            ring.setImageResource(R.drawable.anim_ring_start);

            final Animation pushToLetterAnim = AnimationUtils.loadAnimation(this, R.anim.daltavia_push_to_letter);
            final Animation pushToSeaAnim = AnimationUtils.loadAnimation(this, R.anim.daltavia_push_to_sea);
            final Animation ringToBiggerAnim = AnimationUtils.loadAnimation(this, R.anim.daltavia_ring_to_bigger);
            final Animation ringToHideAnim = AnimationUtils.loadAnimation(this, R.anim.daltavia_ring_to_hide);

            pushToLetterAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    paper.setVisibility(View.GONE);
                    letter.setImageResource(R.drawable.anim_letter_full);
                    letter.startAnimation(pushToSeaAnim);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            pushToSeaAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    letter.setVisibility(View.GONE);
                    ring.setVisibility(View.VISIBLE);
                    ring.startAnimation(ringToBiggerAnim);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            ringToBiggerAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ring.setImageResource(R.drawable.anim_ring_end);
                    ring.startAnimation(ringToHideAnim);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            ringToHideAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    layout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                    mainLayout.startLayoutAnimation();
                    // number is the remaining question count from the last fetch. At 0 the screen
                    // closes; any other value fetches the next question.
                    if (questionsResponse.number == 0) {      //当剩余问题数量为0时，所有问题设置完成
                        StatUtil.count(context, "on_finish_questions", "questions");
                        Toast.makeText(context, "恭喜,所有问题已设置完成", Toast.LENGTH_SHORT).show();
                        TortureQuestionActivity.this.finish();
                    } else {
                        apiGetQuestion();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            paper.setVisibility(View.VISIBLE);
            // Starting the first animation sets off the whole chain.
            paper.startAnimation(pushToLetterAnim);
        }
    }

    //提交用户自主选择的问题
    private void apiPostSelectedQuestion(int questionId) {
        // Posts the id of a tapped choice together with the member and bank ids. Error responses
        // are shown through MiApi.makeText, and the buttons are released through afterPostQuestion
        // in every outcome.
        beforePostQuestion();
        Map<String, String> params = new HashMap<>();
        params.put("member_id", currentMember.id);
        params.put("question_id", "" + questionId);
        params.put("question_bank_id", "" + questionBankId);
        Logger.i(TAG, "apiGetQuestions :: params = " + params);

        MiApi.getInstance().postSelectedQuestion(params).enqueue(new Callback<SelectedQuestionResponse>() {
            @Override
            public void onResponse(Call<SelectedQuestionResponse> call, Response<SelectedQuestionResponse> response) {

                if (response.isSuccessful()) {
                    Logger.i(TAG, "apiPostSelectedQuestion :: onResponse Successful " + response.body().toString());
                    PrefUtils.putBoolean(context, "torture_question", true);
                    afterPostQuestion(true);
                } else {
                    Logger.i(TAG, "apiPostSelectedQuestion :: onResponse " + response.errorBody());
                    MiApi.makeText(TortureQuestionActivity.this, response);
                    afterPostQuestion(false);
                }
            }

            @Override
            public void onFailure(Call<SelectedQuestionResponse> call, Throwable t) {
                Logger.e(TAG, "apiPostSelectedQuestion :: onFailure " + t.getMessage());
                Toast.makeText(context, R.string.daltavia_toast_request_failure, Toast.LENGTH_SHORT).show();
                afterPostQuestion(false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other results, and cancelled picks, are ignored.
        if (requestCode == CommonDefine.RequestCode.REQUEST_CODE_UPLOAD_IMAGE && resultCode == RESULT_OK) {
            // The picker returns the image Uri under the "uri" extra. An OK result with no intent
            // shows an error toast.
            if (data != null) {
                Uri uri = data.getParcelableExtra("uri");
                getResultData(uri);
            } else {
                Toast.makeText(this, "获取图片文件出错", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 照片返回
     *
     * @param uri uri
     */
    public void getResultData(Uri uri) {
        // mUri is set before the null check, so a failed pick also clears any earlier selection
        // that sendPhoto would otherwise send.
        mUri = uri;

        if (uri == null) {
            Toast.makeText(this, "获取图片失败，请重新选择或选择其他图片", Toast.LENGTH_SHORT).show();
        } else {
            Logger.i(TAG, "showPhoto :: img_url = " + uri.getPath());
            try {
                // Decodes the full image stream into the preview. A FileNotFoundException from
                // opening the Uri shows a toast and keeps the picker state.
                Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
                yLayoutAvatar.setVisibility(View.VISIBLE);
                yBtnSendPhoto.setVisibility(View.VISIBLE);
                yImgAvatar.setImageBitmap(bitmap);
                yBtnPhoto.setVisibility(View.GONE);
                yTextPhoto.setVisibility(View.GONE);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(this, "显示图片出错", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //提交图片提出的问题
    private void sendPhoto() {
        if (mUri != null) {
            File file;
            if (mUri.toString().contains("file://")) {
                file = new File(mUri.toString().replace("file://", ""));
            } else {
                file = new File(FileUtils.getPath(this, mUri));
            }
            apiPostCreateQuestion(file, null);
        }
    }

    //点击问题后的回调
    @Override
    public void onQuestionSelected(QuestionsResponse.Questions question) {
        // Called by a QuestionItemView when its choice is tapped. It records the click and posts
        // the question id.
        StatUtil.count(context, "click_send_question_qa", "questions");
        Logger.i(TAG, "onQuestionSelected :: question = {id=" + question.id + ", content=" + question.content + "}");
        apiPostSelectedQuestion(question.id);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with a confirmation dialog. The dialog is created
        // once and reused, and its texts are set after show() on each press. The close button also
        // comes here.
        if (exitDialogUtils == null) {
            exitDialogUtils = new ExitDialogUtils(this, R.style.mi_custom_dialog);
        }
        exitDialogUtils.show();
        exitDialogUtils.mTextContent.setText("提问很快结束，确认退出吗？");
        exitDialogUtils.mStayBtn.setText("取消");
        exitDialogUtils.mLeaveBtn.setText("确定");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the bus registration made in onCreate.
        AppBus.getInstance().unregister(this);
    }

    //发送语音问题
    @Override
    public void onSend(Uri uri) {
        if (uri != null) {
            Logger.i(TAG, "---------音频文件----------" + uri.getPath());
            File file;
            if (uri.toString().contains("file://")) {
                file = new File(uri.toString().replace("file://", ""));
            } else {
                file = new File(uri.getPath());
            }
            StatUtil.count(context, "click_send_question_audio", "questions");
            apiPostCreateQuestion(file, null);
        }
    }

    @Override
    public void onCancle(AudioRecordButton.Type type) {

    }

    //获取经纬度回调
    @Override
    public void onGetLocation(Location location, Address address, String province, String city) {
        // The location button is restored before the result is checked, so it is usable again even
        // when no location came back. A location is posted as a JSON text with content "我的位置" and
        // the longitude and latitude as strings; for example a longitude of 116.4 is sent as
        // "116.4".
        yBtnLocation.setText(R.string.daltavia_torture_send_location);
        yLocationProgressBar.setVisibility(View.GONE);
        yBtnLocation.setClickable(true);
        if (location == null) {
            Toast.makeText(this, "获取位置信息失败", Toast.LENGTH_SHORT).show();
        } else {
            Logger.i(TAG, "onResult :: location = " + location);
            String longitude = String.valueOf(location.getLongitude());
            String latitude = String.valueOf(location.getLatitude());
            Logger.i(TAG, "onResult :: longitude = " + longitude + ", latitude = " + latitude);

            if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
                Toast.makeText(this, "获取位置信息失败", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("content", "我的位置");
                    jsonObject.put("lng", longitude);
                    jsonObject.put("lat", latitude);
                    apiPostCreateQuestion(null, jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the start of an analytics session, paired with the report made in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
