/*
 * Empty serializable type with no fields or methods of its own.
 */
package com.daltavia.model.events;

import java.io.Serializable;

public class ShareGetRewardEvent implements Serializable {
}
