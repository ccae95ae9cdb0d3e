/*
 * Bundles home data in public fields: member and conversation lists, a follow count and a flag for
 * whether a question bank exists.
 */
package com.elvavik.network.response;

import com.elvavik.model.BaseModel;
import com.daltavia.model.Conversation;
import com.daltavia.model.Member;

import java.util.List;

/**
 * Female user
 * <p/>
 */
public class FemaleHomeResponse extends BaseModel {
    public List<Member> members;
    public List<Conversation> conversations;
    public int follow_count;
    public boolean has_question_bank;
}
