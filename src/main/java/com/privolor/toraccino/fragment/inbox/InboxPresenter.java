/*
 * Gives the inbox callbacks a way to reach the fragment, and supplies the isSuccess check it
 * inherits from ResultStatus.
 */
package com.privolor.toraccino.fragment.inbox;

import com.privolor.toraccino.base.ResultStatus;

public final class InboxPresenter extends ResultStatus {
    InboxFragment fragment;

    public InboxPresenter(InboxFragment inboxFragment) {
        fragment = inboxFragment;
    }
}
