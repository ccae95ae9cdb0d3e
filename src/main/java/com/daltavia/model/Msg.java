/*
 * Represents one chat message from the server with its optional typed parts, and persists it
 * locally through Sugar ORM. doSave stores a message once per msg_id: it saves the sender and each
 * present part before the message itself, then attaches the answers. answers() and isQa read the
 * stored Answer rows back, and isRead compares the message time with a conversation's read mark.
 */
package com.daltavia.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.daltavia.model.live.VideoBlindDateRequest;
import com.daltavia.model.live.VideoCall;
import com.daltavia.model.msgs.Audio;
import com.daltavia.model.msgs.Distance;
import com.daltavia.model.msgs.Hint;
import com.daltavia.model.msgs.Image;
import com.daltavia.model.msgs.Text;
import com.daltavia.model.msgs.Video;

import java.util.Date;
import java.util.List;

public class Msg extends BaseModel {
    private static final String TAG = Msg.class.getSimpleName();
    /**
     * Starts as true for every new instance unless it is changed.
     */
    public boolean is_readed = true;
    @SerializedName("id")
    public int msg_id;

    public Date created_at;

    public boolean target_visible;

    public Member member;
    public String member_id;
    public int conversation_id;
    public String meta_type;

    public Text text;
    public Audio audio;
    public Image image;
    public Video video;
    public Hint hint;
    public Distance distance;
    public Answer answer;
    public Answer[] answers;

    public ConsumeRecord consume_record;

    public TeamRequest teaminvite;

    @SerializedName("videocall")
    public VideoCall videoCall;

    @SerializedName("videoblinddaterequest")
    public VideoBlindDateRequest videoBlindDateRequest;

    /**
     * Each constant carries a lowercase type string; for example, ConsumeRecord holds
     * "consume_record".
     */
    public enum Type {
        Text("text"), Image("image"), Audio("audio"), Distance("distance"), Video("video"), ConsumeRecord("consume_record");

        Type(String type) {
            this.type = type;
        }

        public String type;
    }

    /**
     * Reads the stored Answer rows for this msg_id, not the answers array field, so the result is
     * empty until doSave has stored them.
     */
    public List<Answer> answers() {
        return Answer.find(Answer.class, " MSGID = ? ", "" + msg_id);
    }

    public boolean isQa() {
        return answers().size() > 0;
    }

    public void doSave(Context context) {
        // A message whose msg_id is already stored is skipped entirely, so parts or answers
        // changed since the first save are not written again.
        if (Msg.find(Msg.class, " MSGID = ? ", "" + this.msg_id).size() > 0) {
            // exist
            return;
        }

        // Saves the sender and copies its id into member_id, which Follow.answerCount queries.
        if (this.member != null) {
            this.member.save();
            this.member_id = this.member.member_id;
        }

        if (text != null) {
            text.save();
        }

        if (audio != null) {
            audio.save();
        }

        if (image != null) {
            image.save();
        }

        if (video != null) {
            video.save();
        }

        if (hint != null) {
            hint.save();

        }

        if (distance != null) {
            distance.save();
        }

        if (answer != null) {
            answer.save();
        }

        // Saves the gift after the record, since it is a separate model of its own.
        if (consume_record != null) {
            consume_record.save();
            if (consume_record.gift != null) {
                consume_record.gift.save();
            }
        }

        this.save();
        // answers is null for messages without answers, so the loop is skipped. Each answer is saved
        // only if its msg and answer id pair is new.
        if (answers != null) {
            for (Answer answer : answers) {
                if (Answer.find(Answer.class, " MSGID = ? AND ANSWERID = ?", "" + msg_id, "" + answer.answer_id).size() == 0) {
                    answer.msg_id = msg_id;
                    answer.save();
                }
            }
        }
    }

    /**
     * The message is read only when read_last_at is strictly later than created_at; equal times
     * count as unread, and a null read_last_at gives false. created_at must be non-null whenever
     * read_last_at is set.
     */
    public boolean isRead(Conversation conversation) {
        if (conversation.read_last_at != null) {
            return conversation.read_last_at.getTime() > created_at.getTime();
        } else {
            return false;
        }
    }
}
