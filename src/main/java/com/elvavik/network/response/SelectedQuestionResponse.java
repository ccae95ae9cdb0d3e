/*
 * Adds no fields and reuses whatever BaseModel already carries.
 */
package com.elvavik.network.response;

import com.elvavik.model.BaseModel;

public class SelectedQuestionResponse extends BaseModel {
}
