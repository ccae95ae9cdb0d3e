/*
 * Carries the HTML text of a share preview.
 */
package com.daltavia.model;

import java.io.Serializable;

public class SharePreview implements Serializable {
    public String html;
}
