/*
 * Loads the comments for one Comment.CommentInfo from the server and delivers them to the screen
 * that asked, chosen by the source tag passed in. onRun, onCancel and shouldReRunOnThrowable each
 * route through a case-insensitive if-else chain on that tag. Each posts a sticky comment event of
 * the selected class, with the response body on success or null otherwise. Tags outside the named
 * cases go to NotificationCommentListEvent.
 */
package com.pritavik.job;

import com.pritavik.app.Root;
import com.pritavik.event.Event;
import com.pritavik.model.Comment;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import retrofit2.Response;

public class GetUserCommentOnServerJob extends BaseJob{

    Comment.CommentInfo id;
    /**
     * Source tag that selects the event class, and the constructor overwrites the empty default. A
     * null passed in would make the first equalsIgnoreCase call throw, so callers must pass a
     * non-null string.
     */
    String from = "";

    public GetUserCommentOnServerJob(Comment.CommentInfo id, String from) {
        super(new Params(Priority.HIGH).requireNetwork());
        this.id = id;
        this.from = from;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response<Comment> response = Root.getInstance().getApiFactory().getCommonApi().commentList(id).execute();
        // The comparison ignores case, so "Search" and "search" both post SearchCommentListEvent.
        // An unlisted tag such as "home" falls to the final else and posts
        // NotificationCommentListEvent with the body, which is null for a non-2xx reply.
        if(from.equalsIgnoreCase("dialog"))
            Root.getInstance().getEventBus().postSticky(new Event.CommentListEvent(response.body()));
        else if(from.equalsIgnoreCase("dialog_todays_anim"))
            Root.getInstance().getEventBus().postSticky(new Event.CommentListEventTodaysAnim(response.body()));
        else if(from.equalsIgnoreCase("search"))
            Root.getInstance().getEventBus().postSticky(new Event.SearchCommentListEvent(response.body()));
        else if(from.equalsIgnoreCase("detail"))
            Root.getInstance().getEventBus().postSticky(new Event.DetailCommentListEvent(response.body()));
        else if(from.equalsIgnoreCase("notification_detail"))
            Root.getInstance().getEventBus().postSticky(new Event.DetailCommentListEventNotiAnimal(response.body()));
        else if(from.equalsIgnoreCase("search_from_chat_bot_activity"))
            Root.getInstance().getEventBus().postSticky(new Event.ChatBotCommentListEvent(response.body()));
        else
            Root.getInstance().getEventBus().postSticky(new Event.NotificationCommentListEvent(response.body()));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // Mirrors the routing in onRun but with a null payload, so the screen that asked learns
        // that the cancelled request produced no comments. The branch order differs from onRun,
        // but each tag still maps to the same class.
        if(from.equalsIgnoreCase("dialog"))
            Root.getInstance().getEventBus().postSticky(new Event.CommentListEvent(null));
        else if(from.equalsIgnoreCase("dialog_todays_anim"))
            Root.getInstance().getEventBus().postSticky(new Event.CommentListEventTodaysAnim(null));
        else if(from.equalsIgnoreCase("search"))
            Root.getInstance().getEventBus().postSticky(new Event.SearchCommentListEvent(null));
        else if(from.equalsIgnoreCase("detail"))
            Root.getInstance().getEventBus().postSticky(new Event.DetailCommentListEvent(null));
        else if(from.equalsIgnoreCase("search_from_chat_bot_activity"))
            Root.getInstance().getEventBus().postSticky(new Event.ChatBotCommentListEvent(null));
        else if(from.equalsIgnoreCase("notification_detail"))
            Root.getInstance().getEventBus().postSticky(new Event.DetailCommentListEventNotiAnimal(null));
        else
            Root.getInstance().getEventBus().postSticky(new Event.NotificationCommentListEvent(null));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Reports a thrown failure by posting a null-payload comment event chosen through a
        // similar if-else chain on from.
        if(from.equalsIgnoreCase("dialog"))
            Root.getInstance().getEventBus().postSticky(new Event.CommentListEvent(null));
        else if(from.equalsIgnoreCase("dialog_todays_anim"))
            Root.getInstance().getEventBus().postSticky(new Event.CommentListEventTodaysAnim(null));
        else if(from.equalsIgnoreCase("search"))
            Root.getInstance().getEventBus().postSticky(new Event.SearchCommentListEvent(null));
        else if(from.equalsIgnoreCase("detail"))
            Root.getInstance().getEventBus().postSticky(new Event.DetailCommentListEvent(null));
        else if(from.equalsIgnoreCase("notification_detail"))
            Root.getInstance().getEventBus().postSticky(new Event.DetailCommentListEventNotiAnimal(null));
        else
            Root.getInstance().getEventBus().postSticky(new Event.NotificationCommentListEvent(null));
        return null;
    }
}
