/*
 * Holds two lists that are read through getters, with no setters: DuiDuiBumps entries and
 * Conversation objects. Each DuiDuiBumps entry carries an id, a count, text, a colour string, a
 * rank, a waiting time and a list of CoverImgs. Each CoverImgs pairs an image string with an
 * integer location. The nested types are inner classes, not static ones, so every instance keeps a
 * reference to the object that encloses it.
 */
package com.elvavik.network.response;

import com.elvavik.model.BaseModel;
import com.daltavia.model.Conversation;

import java.io.Serializable;
import java.util.List;

/**
 * The duiduibumps list
 */
public class DuiDuiBumpsListResponse extends com.elvavik.model.BaseModel {

    private List<DuiDuiBumps> duiduibumps;
    private List<Conversation> conversations;

    public List<DuiDuiBumps> getDuiduibumps() {
        return duiduibumps;
    }

    public List<Conversation> getConversations() {
        return conversations;
    }

    public class DuiDuiBumps implements Serializable {
        private int id;
        private int count;
        private String title;
        private String description;
        /**
         * Callers see this snake_case field through getBackColor.
         */
        private String back_color;
        private int rank;
        private int waiting_time;
        /**
         * It stays null unless filled. getCoverImgs hands back this same list object.
         */
        private List<CoverImgs> cover_imgs;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getBackColor() {
            return back_color;
        }

        public int getRank() {
            return rank;
        }

        public int getWaitingTime() {
            return waiting_time;
        }

        public int getCount() {
            return count;
        }

        public List<CoverImgs> getCoverImgs() {
            return cover_imgs;
        }

        public class CoverImgs implements Serializable {

            private String img;
            private int location;

            public String getImg() {
                return img;
            }

            public int getLocation() {
                return location;
            }
        }
    }
}
