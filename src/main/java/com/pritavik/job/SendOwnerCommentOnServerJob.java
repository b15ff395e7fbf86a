/*
 * Sends an owner's comment, captured as a CommentInfo at construction, to postComment and posts
 * the server Response as a sticky ResponseEventCommentMyAnimal. The request runs only when the
 * queue has network, at HIGH priority. Subscribers see the Response on success and null when the
 * job is cancelled or a run throws.
 */
package com.pritavik.job;

import com.pritavik.app.Root;
import com.pritavik.event.Event;
import com.pritavik.model.Comment;
import com.pritavik.model.Response;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

    public class SendOwnerCommentOnServerJob extends BaseJob {

        Comment.CommentInfo commentInfo;

        public SendOwnerCommentOnServerJob(Comment.CommentInfo commentInfo) {
            super(new Params(Priority.HIGH).requireNetwork());
            this.commentInfo = commentInfo;
        }

        @Override
        public void onAdded() {
        }

        @Override
        public void onRun() throws Throwable {
            Response responseSoldStatus = Root.getInstance().getApiFactory()
                    .getCommonApi().postComment(commentInfo).execute().body();
            Root.getInstance().getEventBus().postSticky(new Event.ResponseEventCommentMyAnimal(responseSoldStatus));
        }

        @Override
        protected void onCancel(int cancelReason, Throwable throwable) {
            Root.getInstance().getEventBus().postSticky(new Event.ResponseEventCommentMyAnimal(null));
        }

        @Override
        protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
            // Posting null before returning lets the comment screen stop waiting on this attempt.
            Root.getInstance().getEventBus().postSticky(new Event.ResponseEventCommentMyAnimal(null));
            return null;
        }
    }
