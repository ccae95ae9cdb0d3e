/*
 * Carries the result string and message returned after creating a question.
 */
package com.elvavik.network.response;

import com.elvavik.model.BaseModel;

public class CreateQuestionResponse extends BaseModel {
    public String result;
    public String msg;
}
