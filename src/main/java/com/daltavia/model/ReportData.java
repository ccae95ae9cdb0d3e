/*
 * Wraps a Report with the token and user id that are sent alongside it.
 */
package com.daltavia.model;

public class ReportData {
    public Report report;

    public String token;

    public String user_id;
}
