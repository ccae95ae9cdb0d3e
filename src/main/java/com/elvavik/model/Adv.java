/*
 * Serializable ad record whose public string fields, including the width-height ratio, are set and
 * read directly, with no accessors.
 */
package com.elvavik.model;

import java.io.Serializable;

public class Adv extends BaseModel implements Serializable {

        public String id;
        public String title;
        public String image_url;
        public String content_url;
        public String adv_type;
        public String package_name;
        public String width_height_ratio;

}
