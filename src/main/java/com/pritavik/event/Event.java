/*
 * Holds the payload types that background jobs post on the application event bus so that screens
 * can receive server results. Each nested class wraps one model object: a Response, Animal,
 * Animal.AnimalInfo, Comment, LikeUnLike, ForgotPwdResponse or Machine. The object is set once in
 * the constructor and read through a getter, and no class has a setter. Many classes carry the
 * same model type and differ only by name, so a subscriber listens for the class meant for its own
 * screen and ignores results fetched for others. The jobs shown post these events sticky and pass
 * null on cancellation or failure, so a getter can return null.
 */
package com.pritavik.event;

import com.pritavik.model.Animal;
import com.pritavik.model.Comment;
import com.pritavik.model.ForgotPwdResponse;
import com.pritavik.model.LikeUnLike;
import com.pritavik.model.Machine;
import com.pritavik.model.Response;

/**
 * Has no members of its own and only groups the static nested event classes, which can be created
 * without an Event instance.
 */
public class Event {

    /**
     * Wraps a plain Response. Several classes below wrap the same Response type under other names,
     * so a subscriber to this class does not receive their results.
     */
    public static class ResponseEvent{
        private Response response;
        public ResponseEvent(Response response){
            this.response = response;
        }
        public Response getResponse(){
            return response;
        }
    }



    /**
     * Carries an Animal result. RecentlyAddedAnimalActivityEvent has the same shape, and because
     * they are separate classes each subscriber receives only its own delivery.
     */
    public static class RecentlyAddedAnimalEvent {
        private Animal animal;

        public RecentlyAddedAnimalEvent(Animal animal) {
            this.animal = animal;
        }

        public Animal getAnimal() {
            return animal;
        }
    }

    public static class RecentlyAddedAnimalActivityEvent {
        private Animal animal;

        public RecentlyAddedAnimalActivityEvent(Animal animal) {
            this.animal = animal;
        }

        public Animal getAnimal() {
            return animal;
        }
    }



    /**
     * Posted by CurrentLocationBasedAnimalListJob with the body of its current-location list call.
     * The payload is null when the reply has no body, when the call throws or when the job is
     * cancelled.
     */
    public static class CurrentLocationBasedAnimalEvent {
        private Animal animal;

        public CurrentLocationBasedAnimalEvent(Animal animal) {
            this.animal = animal;
        }

        public Animal getAnimal() {
            return animal;
        }
    }

    /**
     * Posted by GetLastUpdateDataJob under the same null rules. As a separate class, it lets
     * subscribers tell the last-updated list from the current-location list, although both carry
     * an Animal.
     */
    public static class LastUpdatedCurrentLocationBasedAnimalEvent {
        private Animal animal;

        public LastUpdatedCurrentLocationBasedAnimalEvent(Animal animal) {
            this.animal = animal;
        }

        public Animal getAnimal() {
            return animal;
        }
    }

    public static class OwnerAnimalEvent {
        private Animal animal;

        public OwnerAnimalEvent(Animal animal) {
            this.animal = animal;
        }

        public Animal getAnimal() {
            return animal;
        }
    }

    /**
     * Posted by GetUserCommentOnServerJob when its source tag equals "dialog", ignoring case, with
     * the comment body or null.
     */
    public static class CommentListEvent {
        private Comment comment;

        public CommentListEvent(Comment comment) {
            this.comment = comment;
        }

        public Comment getComment() {
            return comment;
        }
    }
    /**
     * Posted by GetUserCommentOnServerJob for the tag "dialog_todays_anim".
     */
    public static class CommentListEventTodaysAnim {
        private Comment comment;

        public CommentListEventTodaysAnim(Comment comment) {
            this.comment = comment;
        }

        public Comment getComment() {
            return comment;
        }
    }

    /**
     * Fallback of GetUserCommentOnServerJob. It is posted for any source tag that none of the
     * named branches match, so an unexpected tag such as "home" lands here.
     */
    public static class NotificationCommentListEvent {
        private Comment comment;

        public NotificationCommentListEvent(Comment comment) {
            this.comment = comment;
        }

        public Comment getComment() {
            return comment;
        }
    }

    /**
     * Posted by GetUserCommentOnServerJob for the tag "search".
     */
    public static class SearchCommentListEvent {
        private Comment comment;

        public SearchCommentListEvent(Comment comment) {
            this.comment = comment;
        }

        public Comment getComment() {
            return comment;
        }
    }

    /**
     * Posted by GetUserCommentOnServerJob for the tag "detail".
     */
    public static class DetailCommentListEvent {
        private Comment comment;

        public DetailCommentListEvent(Comment comment) {
            this.comment = comment;
        }

        public Comment getComment() {
            return comment;
        }
    }

    /**
     * Posted by GetUserCommentOnServerJob for the tag "notification_detail".
     */
    public static class DetailCommentListEventNotiAnimal {
        private Comment comment;

        public DetailCommentListEventNotiAnimal(Comment comment) {
            this.comment = comment;
        }

        public Comment getComment() {
            return comment;
        }
    }

    /**
     * Posted by GetUserCommentOnServerJob for the tag "search_from_chat_bot_activity" on success
     * and on cancellation.
     */
    public static class ChatBotCommentListEvent {
        private Comment comment;

        public ChatBotCommentListEvent(Comment comment) {
            this.comment = comment;
        }

        public Comment getComment() {
            return comment;
        }
    }

    public static class LikeUnlikeResponseEvent{
        private Response response;
        public LikeUnlikeResponseEvent(Response response){
            this.response = response;
        }
        public Response getResponse(){
            return response;
        }
    }

    /**
     * Same shape as LikeUnlikeResponseEvent. The separate class gives a second subscriber its own
     * Response delivery.
     */
    public static class LikeUnlikeResponseEventSearchActivity{
        private Response response;
        public LikeUnlikeResponseEventSearchActivity(Response response){
            this.response = response;
        }
        public Response getResponse(){
            return response;
        }
    }

    /**
     * Posted by LikeUnLikeListJob with the list reply or null. The payload is the same LikeUnLike
     * type that the job sends as its request.
     */
    public static class LikeUnlikeListEvent {
        private LikeUnLike likeUnLike;

        public LikeUnlikeListEvent(LikeUnLike likeUnLike) {
            this.likeUnLike = likeUnLike;
        }

        public LikeUnLike getLikeUnLike() {
            return likeUnLike;
        }
    }

    /**
     * Posted by both GetMyAnimalCommentOnServerJob and GetUserCommentOnMyAnimalFromServerJob. The
     * event therefore does not record which request produced it, and a subscriber that starts both
     * jobs must not assume the source.
     */
    public static class MyAnimalCommentListEvent {
        private Comment comment;

        public MyAnimalCommentListEvent(Comment comment) {
            this.comment = comment;
        }

        public Comment getComment() {
            return comment;
        }
    }

    /**
     * First of several Response wrappers with this identical shape, along with
     * ResponseEventCommentActivity, ResponseEventCommentAnimalDetail,
     * ResponseEventCommentNotiAnimalDetail and ResponseEventCommentMyAnimal. Each one gives a
     * different subscriber its own result type.
     */
    public static class ResponseEventComment{
        private Response response;
        public ResponseEventComment(Response response){
            this.response = response;
        }
        public Response getResponse(){
            return response;
        }
    }

    public static class ResponseEventCommentActivity{
        private Response response;
        public ResponseEventCommentActivity(Response response){
            this.response = response;
        }
        public Response getResponse(){
            return response;
        }
    }

    public static class ResponseEventCommentAnimalDetail{
        private Response response;
        public ResponseEventCommentAnimalDetail(Response response){
            this.response = response;
        }
        public Response getResponse(){
            return response;
        }
    }


    public static class ResponseEventCommentNotiAnimalDetail{
        private Response response;
        public ResponseEventCommentNotiAnimalDetail(Response response){
            this.response = response;
        }
        public Response getResponse(){
            return response;
        }
    }

    /**
     * Unlike most classes here, the field is package-private. Code in com.pritavik.event can read
     * or replace animal directly without going through the getter.
     */
    public static class AdvanceSearchBasedAnimalEvent {
        Animal animal;

        public AdvanceSearchBasedAnimalEvent(Animal animal) {
            this.animal = animal;
        }

        public Animal getAnimal() {
            return animal;
        }
    }

    public static class ResponseEventSoldStatus{
        private Response response;
        public ResponseEventSoldStatus(Response response){
            this.response = response;
        }
        public Response getResponse(){
            return response;
        }
    }


    public static class ResponseEventDeleteAnimal{
        private Response response;
        public ResponseEventDeleteAnimal(Response response){
            this.response = response;
        }
        public Response getResponse(){
            return response;
        }
    }

    /**
     * The field is package-private, like the one in ResponseEventMyAnimalInfoSyncFlag, so code in
     * this package can reach it without the getter.
     */
    public static class ResponseEventUpdateMyanimal{
        Response response;

        public ResponseEventUpdateMyanimal(Response response) {
            this.response = response;
        }

        public Response getResponse() {
            return response;
        }
    }

    public static class ResponseEventMyAnimalInfoSyncFlag{
        Response response;

        public ResponseEventMyAnimalInfoSyncFlag(Response response) {
            this.response = response;
        }

        public Response getResponse() {
            return response;
        }
    }

    public static class MyAnimalListEvent {
        private Animal animal;

        public MyAnimalListEvent(Animal animal) {
            this.animal = animal;
        }

        public Animal getAnimal() {
            return animal;
        }
    }

    public static class ResponseEventCommentMyAnimal{
        private Response response;
        public ResponseEventCommentMyAnimal(Response response){
            this.response = response;
        }
        public Response getResponse(){
            return response;
        }
    }

    public static class ResponseEventAddNewAnimal{
        private Response response;
        public ResponseEventAddNewAnimal(Response response){
            this.response = response;
        }
        public Response getResponse(){
            return response;
        }
    }

    /**
     * Shares its Animal payload type with MyAnimalListEvent. The separate class keeps the results
     * of the two lists apart for subscribers.
     */
    public static class MyOldAnimalListEvent {
        private Animal animal;

        public MyOldAnimalListEvent(Animal animal) {
            this.animal = animal;
        }

        public Animal getAnimal() {
            return animal;
        }
    }

    /**
     * Posted by GetAnimalDetailJob. Its payload is an Animal.AnimalInfo rather than the Animal
     * wrapper that the other animal events carry, and it is null on cancellation or failure.
     */
    public static class GetAnimalDetailEvent {
        private Animal.AnimalInfo animalInfo;

        public GetAnimalDetailEvent(Animal.AnimalInfo animalInfo) {
            this.animalInfo = animalInfo;
        }

        public Animal.AnimalInfo getAnimalInfo() {
            return animalInfo;
        }
    }

    /**
     * Posted by GetAnimalByIdJob, which sends an Animal.AnimalInfo and receives an Animal back.
     * The payload is null when the job is cancelled or fails.
     */
    public static class GetAnimalByIdEvent {
        private Animal animal;

        public GetAnimalByIdEvent(Animal animal) {
            this.animal = animal;
        }

        public Animal getAnimal() {
            return animal;
        }
    }

    /**
     * Four GetForGotPwdResponse variants (plain, Sell, Search and MyAnimal) share this shape and
     * differ only by class.
     */
    public static class GetForGotPwdResponse{
        private ForgotPwdResponse response;
        public GetForGotPwdResponse(ForgotPwdResponse response){
            this.response = response;
        }
        public ForgotPwdResponse getResponse(){
            return response;
        }
    }

    public static class GetForGotPwdResponseSell{
        private ForgotPwdResponse response;
        public GetForGotPwdResponseSell(ForgotPwdResponse response){
            this.response = response;
        }
        public ForgotPwdResponse getResponse(){
            return response;
        }
    }

    public static class GetForGotPwdResponseSearch{
        private ForgotPwdResponse response;
        public GetForGotPwdResponseSearch(ForgotPwdResponse response){
            this.response = response;
        }
        public ForgotPwdResponse getResponse(){
            return response;
        }
    }

    public static class GetForGotPwdResponseMyAnimal{
        private ForgotPwdResponse response;
        public GetForGotPwdResponseMyAnimal(ForgotPwdResponse response){
            this.response = response;
        }
        public ForgotPwdResponse getResponse(){
            return response;
        }
    }

    /**
     * The buyer events also carry ForgotPwdResponse rather than Response, so their subscribers
     * read the same model type as the forgot-password events.
     */
    public static class GetBuyerResponseSearch{
        private ForgotPwdResponse response;
        public GetBuyerResponseSearch(ForgotPwdResponse response){
            this.response = response;
        }
        public ForgotPwdResponse getResponse(){
            return response;
        }
    }

    public static class GetBuyerResponseSearchActivity{
        private ForgotPwdResponse response;
        public GetBuyerResponseSearchActivity(ForgotPwdResponse response){
            this.response = response;
        }
        public ForgotPwdResponse getResponse(){
            return response;
        }
    }

    public static class GetBuyerResponseSell{
        private ForgotPwdResponse response;
        public GetBuyerResponseSell(ForgotPwdResponse response){
            this.response = response;
        }
        public ForgotPwdResponse getResponse(){
            return response;
        }
    }

    public static class GetResponseTokenId{
        private Response response;
        public GetResponseTokenId(Response response){
            this.response = response;
        }
        public Response getResponse(){
            return response;
        }
    }

    public static class ResponseEventAddNewMachine{
        private Response response;
        public ResponseEventAddNewMachine(Response response){
            this.response = response;
        }
        public Response getResponse(){
            return response;
        }
    }

    /**
     * The only event here that carries a Machine.
     */
    public static class MyMachineListEvent {
        private Machine machine;

        public MyMachineListEvent(Machine machine) {
            this.machine = machine;
        }

        public Machine getMachine() {
            return machine;
        }
    }



}
