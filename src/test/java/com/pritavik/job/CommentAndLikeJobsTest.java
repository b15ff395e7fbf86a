/*
 * Robolectric tests for the comment and like jobs against the server started in setUp. Each test
 * first posts a listing through ListingJobsTest.sell and works on that server id. Comments are
 * posted from every from tag and then read back through every loader tag, so each reader must see
 * all posts in order. Votes are cast and then read through the like list and the listing's totals.
 */
package com.pritavik.job;

import static com.pritavik.testutil.Jobs.run;
import static org.junit.Assert.assertEquals;

import com.pritavik.event.Event;
import com.pritavik.model.Animal;
import com.pritavik.model.Comment;
import com.pritavik.model.LikeUnLike;
import com.pritavik.model.Owner;
import com.pritavik.model.Response;
import host.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommentAndLikeJobsTest {
    @Before
    public void setUp() throws Exception {
        Device.startServer();
    }

    /**
     * The contact number differs from those in other test classes because all of them share one
     * server.
     */
    private static Comment.CommentInfo comment(String animalId, String text) {
        Comment.CommentInfo info = new Comment().new CommentInfo();
        info.setAnimalId(animalId);
        info.setUserName("Ravi");
        info.setContactNo("9122200001");
        info.setComment(text);
        return info;
    }

    /**
     * The getter is named by string because each event class exposes its payload under its own
     * method.
     */
    private static Object payload(Object event, String getter) throws Exception {
        return event.getClass().getMethod(getter).invoke(event);
    }

    @Test
    public void commentJobsPostOnTheEventTheirFromTagPicks() throws Exception {
        // A fresh listing per test keeps comment counts independent of the other tests.
        String id = ListingJobsTest.sell(ListingJobsTest.animal("9122200002", "22.11", "38000"));
        // Four user comments are posted here, one per tag, in this order.
        Object[][] posts = {
                {"fragment", Event.ResponseEventComment.class},
                {"detailActivity", Event.ResponseEventCommentAnimalDetail.class},
                {"notificationdetailActivity", Event.ResponseEventCommentNotiAnimalDetail.class},
                {"activity", Event.ResponseEventCommentActivity.class}};
        for (Object[] post : posts) {
            Object event = run(new SendUserCommentOnServerJob(comment(id, "asked from " + post[0]), (String) post[0]), (Class<?>) post[1]);
            assertEquals("success", ((Response) payload(event, "getResponse")).getStatus());
        }
        // The owner's reply becomes the fifth comment, so every reader below expects five.
        Response reply = run(new SendOwnerCommentOnServerJob(comment(id, "owner reply")), Event.ResponseEventCommentMyAnimal.class).getResponse();
        assertEquals("success", reply.getStatus());

        Object[][] loads = {
                {"dialog", Event.CommentListEvent.class},
                {"dialog_todays_anim", Event.CommentListEventTodaysAnim.class},
                {"search", Event.SearchCommentListEvent.class},
                {"detail", Event.DetailCommentListEvent.class},
                {"notification_detail", Event.DetailCommentListEventNotiAnimal.class},
                {"search_from_chat_bot_activity", Event.ChatBotCommentListEvent.class},
                {"notification", Event.NotificationCommentListEvent.class}};
        for (Object[] load : loads) {
            // A comment with null text serves only to carry the animal id to the loader.
            Object event = run(new GetUserCommentOnServerJob(comment(id, null), (String) load[0]), (Class<?>) load[1]);
            List<Comment.CommentInfo> comments = ((Comment) payload(event, "getComment")).getCommentInfoList();
            // The tag is used as the assertion message so a failure names the loader. "asked from
            // fragment" comes first because it was posted first.
            assertEquals((String) load[0], 5, comments.size());
            assertEquals("asked from fragment", comments.get(0).getComment());
        }
        assertEquals(5, run(new GetMyAnimalCommentOnServerJob(comment(id, null)), Event.MyAnimalCommentListEvent.class)
                .getComment().getCommentInfoList().size());
        Owner owner = new Owner();
        // The IMEI matches the one ListingJobsTest.animal derives from the seller's phone, so this
        // lists comments on that seller's animals. The reply sits at index 4, last.
        owner.setImeiNo("imei-9122200002");
        assertEquals("owner reply", run(new GetUserCommentOnMyAnimalFromServerJob(owner), Event.MyAnimalCommentListEvent.class)
                .getComment().getCommentInfoList().get(4).getComment());
    }

    /**
     * Each vote is cast from 9122200003, so the like list below holds only this test's votes.
     */
    private static LikeUnLike vote(String animalId, String click) {
        LikeUnLike vote = new LikeUnLike();
        vote.setAnimalId(animalId);
        vote.setOwnerCont("9122200003");
        vote.setClickStatus(click);
        return vote;
    }

    @Test
    public void likeJobsPostTheMessagesTheScreensCompare() throws Exception {
        String id = ListingJobsTest.sell(ListingJobsTest.animal("9122200004", "22.22", "38000"));
        // The messages are compared exactly, spelling included. A repeated "like" from the same
        // number should give the second message, not another count.
        assertEquals("You like succefully", run(new SendUserLikeUnLikeOnServerJob(vote(id, "like")),
                Event.LikeUnlikeResponseEvent.class).getResponse().getMessage());
        assertEquals("You Already like", run(new SendUserLikeUnLikeOnServerJob(vote(id, "like")),
                Event.LikeUnlikeResponseEvent.class).getResponse().getMessage());
        // An "unlike" after a like switches the existing vote, answered with "like to unlike".
        assertEquals("like to unlike", run(new SearchActivitySendUserLikeUnLikeOnServerJob(vote(id, "unlike")),
                Event.LikeUnlikeResponseEventSearchActivity.class).getResponse().getMessage());

        LikeUnLike mine = run(new LikeUnLikeListJob(vote(null, null)), Event.LikeUnlikeListEvent.class).getLikeUnLike();
        // Only one entry remains after the switch, and it reads "unlike". The totals below agree:
        // 0 likes and 1 unlike.
        assertEquals(1, mine.getLikeUnLikeList().size());
        assertEquals("unlike", mine.getLikeUnLikeList().get(0).getClickStatus());
        Animal.AnimalInfo byId = new Animal().new AnimalInfo();
        byId.setNewAnimalId(id);
        Animal.AnimalInfo counted = run(new GetAnimalByIdJob(byId), Event.GetAnimalByIdEvent.class).getAnimal().getAnimalInfoList().get(0);
        assertEquals("0", counted.getTotalLike());
        assertEquals("1", counted.getTotalUnLike());
    }
}
