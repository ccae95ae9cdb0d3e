package com.elvavik.fragment;

/**
 * This interface must be implemented by activities that contain this
 * fragment to allow an interaction in this fragment to be communicated
 * to the activity and potentially other fragments contained in that
 * activity.
 */
public interface OnFragmentInteractionListener {
    /**
     * Passes the new unread-message count to the host activity.
     */
    public void onUpdateBottomMsgCount(int count);

    public void onReloadTab(int item);

    /**
     * Asks the host activity to show a web view for the given url.
     */
    public void onShowWebview(String url);
}
