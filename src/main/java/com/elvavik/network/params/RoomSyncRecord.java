package com.elvavik.network.params;

import com.elvavik.model.BaseModel;

/**
 * Body of Api.syncRoom; nothing calls it yet, so it carries no fields.
 */
public class RoomSyncRecord extends BaseModel {
}
