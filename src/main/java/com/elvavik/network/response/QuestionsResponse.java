/*
 * Carries meta_type, a number, a desc string array and a list of questions. Each question is an id
 * paired with its content text.
 */
package com.elvavik.network.response;

import com.elvavik.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class QuestionsResponse extends BaseModel {

    public String meta_type;
    public int number;
    public String[] desc;
    public List<Questions> questions;

    public class Questions implements Serializable {
        public int id;
        public String content;
    }
}
