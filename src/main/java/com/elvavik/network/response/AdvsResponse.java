/*
 * Carries the list of Adv entries from an advertisements response in one public field.
 */
package com.elvavik.network.response;

import com.elvavik.model.Adv;
import com.elvavik.model.BaseModel;

import java.util.List;

/**
 * advertisement response
 */
public class AdvsResponse extends BaseModel {
    public List<Adv> advertisements;
}
