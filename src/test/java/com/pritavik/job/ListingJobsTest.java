/*
 * Listing jobs are exercised end to end against the shared server. animal builds a listing, sell
 * posts it and returns the server's id, and find picks that id out of any job's list answer. Each
 * test then checks that the listing shows up, or stops showing up, in every job that lists
 * animals. Each test uses its own phone number and latitude, so location queries from one test do
 * not pick up listings posted by another.
 */
package com.pritavik.job;

import static com.pritavik.testutil.Jobs.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pritavik.event.Event;
import com.pritavik.model.AdvanceSearch;
import com.pritavik.model.Animal;
import com.pritavik.model.CurrentLocation;
import com.pritavik.model.Machine;
import com.pritavik.model.Owner;
import com.pritavik.model.RecentlyAdded;
import com.pritavik.model.Response;
import com.pritavik.model.SyncDataRequest;
import host.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The jobs that post, find, edit, sell and delete listings, each posting its event with the
 * server's answer. Own phone numbers and points: the server is shared by all test classes.
 */
@RunWith(RobolectricTestRunner.class)
public class ListingJobsTest {
    @Before
    public void setUp() throws Exception {
        Device.startServer();
    }

    /**
     * The IMEI is derived from the phone, so MyAnimalListJob and OwnerOldAnimalListJob can find
     * the listing by IMEI. All listings share longitude 79.08, the same value near queries.
     */
    static Animal.AnimalInfo animal(String phone, String lat, String price) {
        Animal.AnimalInfo info = Device.sellersAnimal(phone, price);
        info.setImeiNo("imei-" + phone);
        info.setLatitude(lat);
        info.setLongitude("79.08");
        info.setSubCategoryId(3);
        info.setMilkQty("12");
        info.setPostalCode("440001");
        return info;
    }

    /**
     * Asserting success first means callers always get a real server id, or the test stops here.
     */
    static String sell(Animal.AnimalInfo info) throws InterruptedException {
        Response response = run(new SendAnimalInfoOnServer(info), Event.ResponseEventAddNewAnimal.class).getResponse();
        assertEquals("success", response.getStatus());
        return response.getLastId();
    }

    /**
     * Returns null when the id is absent, which is how a later check proves a sold listing left
     * the nearby list.
     */
    private static Animal.AnimalInfo find(Animal answer, String id) {
        assertEquals("success", answer.getStatus());
        for (Animal.AnimalInfo info : answer.getAnimalInfoList()) {
            if (info.getAnimalId().equals(id)) {
                return info;
            }
        }
        return null;
    }

    private static Owner owner(String phone) {
        Owner owner = new Owner();
        owner.setOwnerContact(phone);
        return owner;
    }

    /**
     * Queries from the given latitude at 79.08, asking for the first page with pagination id "0".
     */
    private static Animal near(String lat) throws InterruptedException {
        CurrentLocation location = new CurrentLocation();
        location.setUserLat(lat);
        location.setUserLang("79.08");
        location.setPaginationId("0");
        return run(new CurrentLocationBasedAnimalListJob(location), Event.CurrentLocationBasedAnimalEvent.class).getAnimal();
    }

    @Test
    public void findJobsAnswerWithTheAnimalJustPosted() throws Exception {
        String id = sell(animal("9111100001", "21.11", "45000"));

        Animal.AnimalInfo nearby = find(near("21.11"), id);
        // The query point equals the listing's point, so the distance reads "0.00".
        assertEquals("0.00", nearby.getDistance());
        assertEquals("9111100001", nearby.getOwnerPhone());

        RecentlyAdded recent = new RecentlyAdded();
        recent.setTime(1);
        recent.setUserLat("21.11");
        recent.setUserLang("79.08");
        recent.setPaginationId("0");
        assertEquals("45000", find(run(new RecentlyAddedAnimalListJob(recent), Event.RecentlyAddedAnimalEvent.class).getAnimal(), id).getPrice());
        assertEquals(id, find(run(new RecentlyAddedAnimalListJobForActivity(recent), Event.RecentlyAddedAnimalActivityEvent.class).getAnimal(), id).getAnimalId());

        AdvanceSearch search = new AdvanceSearch();
        search.setOwnerLat("21.11");
        search.setOwnerLang("79.08");
        search.setCategoryId(1);
        search.setSubCategoryId(3);
        search.setPostalcode("440001");
        search.setPrice("50000");
        search.setPaginationId("0");
        // The category, sub-category and postal code match what animal set, so the posted listing
        // should be among the results.
        assertEquals(id, find(run(new SendAdvanceSearchInfoOnServer(search), Event.AdvanceSearchBasedAnimalEvent.class).getAnimal(), id).getAnimalId());

        Animal.AnimalInfo byId = new Animal().new AnimalInfo();
        byId.setNewAnimalId(id);
        assertEquals(1, run(new GetAnimalByIdJob(byId), Event.GetAnimalByIdEvent.class).getAnimal().getAnimalInfoList().size());
        // This job takes the id as an int, so the server's string id is parsed.
        Animal.AnimalInfo detail = run(new GetAnimalDetailJob(Integer.parseInt(id)), Event.GetAnimalDetailEvent.class).getAnimalInfo();
        assertEquals("success", detail.getStatus());
        assertEquals(id, detail.getAnimalId());

        assertEquals(id, find(run(new OwnerAnimalListJob(owner("9111100001")), Event.OwnerAnimalEvent.class).getAnimal(), id).getAnimalId());
        Owner byImei = new Owner();
        byImei.setImeiNo("imei-9111100001");
        assertEquals(id, find(run(new MyAnimalListJob(byImei), Event.MyAnimalListEvent.class).getAnimal(), id).getAnimalId());
        assertEquals(id, find(run(new OwnerOldAnimalListJob(byImei), Event.MyOldAnimalListEvent.class).getAnimal(), id).getAnimalId());
    }

    @Test
    public void syncAndMachineUploadsGetServerIds() throws Exception {
        // A sync upload answers like sell, with a last id under which the listing then appears
        // nearby at its price.
        Response synced = run(new SendSyncFlagAnimalInfoOnServer(animal("9111100002", "21.22", "30000")),
                Event.ResponseEventMyAnimalInfoSyncFlag.class).getResponse();
        assertEquals("success", synced.getStatus());
        assertEquals("30000", find(near("21.22"), synced.getLastId()).getPrice());

        Machine.MachineInfo machine = new Machine().new MachineInfo();
        machine.setPrice("250000");
        Response added = run(new SendMachineInfoOnServer(machine), Event.ResponseEventAddNewMachine.class).getResponse();
        assertEquals("success", added.getStatus());
        // The machine must get an id of its own, distinct from the animal's.
        assertNotEquals(synced.getLastId(), added.getLastId());
    }

    @Test
    public void editSoldAndDeleteChangeWhatLaterJobsGet() throws Exception {
        Animal.AnimalInfo info = animal("9111100003", "21.33", "45000");
        String id = sell(info);

        // Setting the server id on the same object makes the update, sold and delete jobs below
        // target this listing.
        info.setAnimalId(id);
        info.setPrice("52000");
        assertEquals("success", run(new SendUpdateAnimalInfoOnServer(info), Event.ResponseEventUpdateMyanimal.class).getResponse().getStatus());
        SyncDataRequest sync = new SyncDataRequest();
        // The changed price is expected to come back through the last-updated query around the
        // listing's point.
        sync.setSyncTime("0");
        sync.setOwnerLat(21.33);
        sync.setOwnerLong(79.08);
        Animal changed = run(new GetLastUpdateDataJob(sync), Event.LastUpdatedCurrentLocationBasedAnimalEvent.class).getAnimal();
        assertEquals("52000", find(changed, id).getPrice());

        // The order matters. Once sold, the listing leaves the nearby list but stays in the
        // owner's list with sold status "1". Only the delete below removes it there.
        Response sold = run(new SendAnimalSoldStatus(info), Event.ResponseEventSoldStatus.class).getResponse();
        assertEquals("Succefully Sold", sold.getDeleteMessage());
        assertNull(find(near("21.33"), id));
        assertEquals("1", find(run(new OwnerAnimalListJob(owner("9111100003")), Event.OwnerAnimalEvent.class).getAnimal(), id).getSoldStatus());

        Response deleted = run(new SendAnimalDeleteJob(info), Event.ResponseEventDeleteAnimal.class).getResponse();
        assertEquals("Succefully deleted", deleted.getDeleteMessage());
        // This owner posted a single listing, so after the delete the owner's list is empty.
        assertTrue(run(new OwnerAnimalListJob(owner("9111100003")), Event.OwnerAnimalEvent.class).getAnimal().getAnimalInfoList().isEmpty());
    }
}
