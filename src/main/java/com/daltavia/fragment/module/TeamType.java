/*
 * Groups a named list of teams with a flag; the list starts empty, never null, once constructed.
 */
package com.daltavia.fragment.module;

import com.daltavia.model.Team;

import java.util.ArrayList;
import java.util.List;

public class TeamType {
        public String name;
        public List<Team> teamList;
        public boolean isMyTeam;

        public TeamType() {
            teamList = new ArrayList<>();
        }

    }
