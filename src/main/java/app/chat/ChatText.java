package app.chat;

/**
 * Every field here is public static and none is final, so any class can reassign it at runtime.
 * Reads see the latest assignment, not the initial value shown.
 */
public class ChatText {
    /**
     * As initialised, alpha starts and ends at 1.0 and scale starts and ends at 0.2. An animation
     * between each start and end pair therefore changes nothing until one side is reassigned.
     */
    public static float endAlpha = 1.0f;
    public static float startScale = 0.2f;
    public static float endScale = 0.2f;
    public static float startAlpha = 1.0f;


    public static String callingAction ="calling";
    public static String acceptAction ="accept";

    public static String interstitialPlacement="InterstitialLisa";

    /**
     * Character.toChars returns one char for code points up to 0xFFFF and a surrogate pair above
     * that. For example, 0x2764 gives a string of length 1 and 0x1F618 gives a string of length 2.
     * An int outside the valid Unicode range makes it throw IllegalArgumentException.
     */
    public static String codePointToString(int codePoint) {
        return new String(Character.toChars(codePoint));
    }
    /**
     * Same result as codePointToString. The message constants below use this shorter form.
     */
    public static String emoji(int value) {
        return ChatText.codePointToString(value);
    }
    public static String encodedDataA="91F524001E5B6F5E38E6FCF8218ACF23A81D14F1BC369119369FE2A0D3DB83C2";
    public static String encodedDataB="AAA6ADD3B29F8ECA54FB030896498F5E4D1EBC3B1C9CAA9EAD641394E17E4C97B7D700D770EA39296A0DBAF7E5623ED8";
    public static String encodedDataC="AAA6ADD3B29F8ECA54FB030896498D5EB83EF45959A90414A18D031DD5F46D3FCEC2F8D4646A84E065792EBAB29AC08E";
    public static String encodedDataD="102044E5BCE8F2808C0379A21180A6CA4E764CD2F5130E296039C6BEFC155337";

    public static String encodedDataE="102044E5BCE8F2808C0379A21180A6CADC894EA2CD0EDB64DB8F985482FCBE5E";

    /**
     * This is a boxed Boolean, so if it is ever set to null, an unboxing read such as if (enabled)
     * throws NullPointerException. chatEnabled below is a primitive and cannot be null.
     */
    public static Boolean enabled=false;

    public static String encodedDataF="2A31BEF9C58B7A4FB02A5306388B8EE5";
    
    public static String bannerPlacement="BannerLisa";

    public static boolean chatEnabled=true;
    public static class Emoji {


        /**
         * These are code points, not chars. Pass them through emoji() before concatenating,
         * because adding an int to a String appends its decimal digits instead of the character.
         * Leading zeros do not matter: 0x0001F602 equals 0x1F602.
         */
        public static int kissingFace = 0x1F618;
        public static int smilingFaceWink= 0x1F61A;
        public static int joyFace=0x0001F602;
        public static int heartEyesFace=0x0001F60D;

        public static int smileFace=0x0001F603;
        public static int blushFace=0x0001F60A;
        public static int yumFace=0x0001F60B;
        public static int winkFace=0x0001F609;
        public static int tongueFace=0x0001F61C;
        public static int kissingCat=0x0001F63B;
        public static int cryingCat=0x0001F639;
        public static int screamingCat=0x0001F648;
        public static int seeNoEvilMonkey=0x0001F649;
        public static int hearNoEvilMonkey=0x0001F64A;
        public static int prayingHands=0x0001F64F;
        public static int redHeart=0x2764;

        public static int pointingHand=0x0001F449;
        public static int clappingHands=0x0001F44F;

        public static int skull=0x0001F480;
        public static int doughnut=0x0001F369;
        public static int star=0x0001F31F;

        public static int partyPopper=0x0001F389;
    }
    /**
     * Each nested message class builds its strings once, during its own static initialisation on
     * first access. Reassigning an Emoji field afterwards does not change strings that are already
     * built.
     */
    public static class UserMessages {


        /**
         * Each emoji(Emoji.partyPopper) call appends a surrogate pair, so the two calls add four
         * chars to the string length, not two.
         */
        public static String liveChatGreeting ="LiveChat is begin cool "+emoji(Emoji.partyPopper)+emoji(Emoji.partyPopper);
        public static String helloGreeting ="Hello every one...happy day "+emoji(Emoji.kissingCat);
        public static String complimentMessage =ChatText.emoji(Emoji.pointingHand)+ChatText.emoji(Emoji.pointingHand)+" you are a amazing !!!";

        public static String originMessage ="Nice ! Im from US california";
        public static String loveMessage ="I love you so much "+emoji(Emoji.redHeart)+emoji(Emoji.kissingFace);
        public static String talkGladMessage ="Im glad to talk with you "+emoji(Emoji.heartEyesFace);
        public static String  toysQuestion ="can you show us your toys ?"+emoji(Emoji.seeNoEvilMonkey);
        public static String goodQuestion ="are you good ?"+emoji(Emoji.smileFace);
        public static String schoolQuestion ="do you go to school ?";
        public static String educationQuestion ="what is your educational level "+ emoji(Emoji.hearNoEvilMonkey);

        public static String friendsQuestion ="is it possible to be friends ?";
        public static String happyToSeeMessage ="I'm happy to see you "+emoji(Emoji.winkFace);
        public static String mathLikeMessage ="I like Mathematics and cartoon "+emoji(Emoji.tongueFace);

        public static String aloneQuestion ="are you alone ? have you done the homework "+emoji(Emoji.screamingCat);
        public static String appLoveMessage ="i love this Application so much "+emoji(Emoji.redHeart)+emoji(Emoji.redHeart);
        /**
         * Five separate star calls produce five stars. The text that follows is joined with "\n",
         * so it starts on a new line wherever the string is shown with line breaks honoured.
         */
        public static String praiseMessage =ChatText.emoji(Emoji.pointingHand)+" "+ChatText.emoji(Emoji.star)+emoji(Emoji.star)+emoji(Emoji.star)
                +emoji(Emoji.star)+emoji(Emoji.star)+"\n I give you 5 starts to you..."+"it a wonderful app chat";








    }

    public static class BotMessages {




        public static String friendGreeting ="Hi my friend "+emoji(Emoji.kissingFace)+" how are you ?";
        public static String thanksReply ="Super ! thank you friend, it great to talk with you today "+emoji(Emoji.kissingCat);
        public static String ageReply ="Im 22 years "+emoji(Emoji.screamingCat)+" but next month i will be 23 old years "
                +emoji(Emoji.clappingHands)+emoji(Emoji.clappingHands);
        public static String usaReply ="I live in usa "+emoji(Emoji.redHeart)+emoji(Emoji.redHeart);
        public static String ofCourseReply ="Of course my friend "+emoji(Emoji.pointingHand)+" just give me a moment please";
        public static String cuteReply ="OMG ! So cute, thank your friend mee to i love you...big heart "+emoji(Emoji.redHeart);
        public static String donutReply ="i love Donat "+emoji(Emoji.doughnut)+emoji(Emoji.doughnut)+" it delicious I love it "
                +emoji(Emoji.yumFace)+emoji(Emoji.yumFace)+emoji(Emoji.yumFace);
        public static String killLoveReply ="I like ..kill this love.. "+emoji(Emoji.kissingCat)+emoji(Emoji.kissingCat);
        public static String happyTalkReply ="Im happy to talk with you "+emoji(Emoji.redHeart)+emoji(Emoji.redHeart);

        public static String cameraReply ="okey wait to trun on my camera ";
        public static String welcomeReply ="You welcome "+emoji(Emoji.kissingFace)+emoji(Emoji.smilingFaceWink);
        public static String jokeReply ="Im not jokbal but let me thinking about this joke "+emoji(Emoji.cryingCat)+emoji(Emoji.cryingCat)
                +" I asked my daughter if she seen my newspaper. She told me that newspapers are old school. She said that people use tablets nowadays and handed me her iPad. The fly didn\u2019t stand a chance. "
                +emoji(Emoji.joyFace)+emoji(Emoji.joyFace)+emoji(Emoji.joyFace);
        public static String loveReply ="Really ? OMG i love you so much "+emoji(Emoji.heartEyesFace)+emoji(Emoji.heartEyesFace)+emoji(Emoji.heartEyesFace);
        public static String tripReply ="I think is on a trip to paris , Im on holiday. But you can call them ";

        public static String highSchoolReply ="Im in High school in new zealand "+emoji(Emoji.winkFace);
        public static String friendsForeverReply ="Yes of course, Let be Friends for ever "+emoji(Emoji.redHeart);
        public static String waitingReply ="I will be waiting for you "+emoji(Emoji.heartEyesFace);
        public static String appRateReply ="i love "+emoji(Emoji.redHeart)+" this application, if you like it too give me 5 stars "
                +emoji(Emoji.star)+" and cute comment "+emoji(Emoji.prayingHands)
                +" : https://play.google.com/store/apps/details?id=";

        public static String send19Reply ="";
        public static String send20Reply ="";
        public static String send21Reply ="";
        public static String send22Reply ="";
        public static String send23Reply ="";

        public static String send24Reply ="";
        public static String send25Reply ="";
        public static String send26Reply ="";
        public static String send27Reply ="";
        public static String send28Reply ="";

        public static String thanksChatFarewell ="Thank You for this chat i wish repeat this conversation "
                +emoji(Emoji.partyPopper)+emoji(Emoji.partyPopper);

        public static String welcomeSpeakReply = "Welcome, it nice to speak with you today "+emoji(Emoji.kissingCat)+emoji(Emoji.partyPopper);

        /**
         * There are nine entries, so valid indexes run from 0 to 8. Indexing with a value from 0
         * to replyPictures.length - 1 stays valid if entries are added or removed.
         */
        public static String[] replyPictures=new String[]{"Awesome picture ! nice ","So cute images, i love it ","WOW it a wonderful pic ",
                "Thanks for sending me your photo, it cute ",
                "Cool ! what camera used for take this image ","I love it, it beautiful ","Very nice pic, i will save them in my Gallery ",
                "This image contains some flow, but it nice i love it thank's ","Your are a amazing "};



    }
    public static class LisaMessages {


        public static String helloLisa ="Hello lisa "+ emoji(Emoji.blushFace);
        public static String goodReply ="Im good what about you ?";
        public static String ageQuestion ="How old are you ? "+emoji(Emoji.smileFace);

        public static String whereFromQuestion ="Where are you from lisa ?";
        public static String photosRequest ="can you send me some of your photos please ?"+emoji(Emoji.hearNoEvilMonkey);
        public static String opinionQuestion ="What do you think About me ?";
        public static String amazingReply ="You are amazing i love you "+emoji(Emoji.kissingFace);
        public static String foodQuestion ="what kind of food do you like ?";
        public static String songQuestion ="what your favorite song ? "+emoji(Emoji.winkFace);
        public static String meetReply ="nice to meet you "+emoji(Emoji.blushFace);
        public static String pictureRequest ="can you send me ather picture ?";
        public static String memoryPhoto ="Memoral photo for you";
        public static String pictureThanks ="Very nice picture i will save it Thank you rose ";
        public static String jokeRequest ="tell me a joke "+emoji(Emoji.joyFace);
        public static String bigFanReply ="Do you know Im big fan of you";

        public static String groupQuestion ="where is the group ?";
        public static String educationQuestion ="what is your educational level "+ emoji(Emoji.hearNoEvilMonkey);
        public static String friendsQuestion ="is it possible to be friends ?";
        public static String laterFarewell ="I'll talk with you later ?"+ emoji(Emoji.skull);
        public static String applicationQuestion ="do you like this application ? ";
        public static String send19Text ="";
        public static String send20Text ="";

        public static String send21Text ="";
        public static String send22Text ="";
        public static String send23Text ="";
        public static String send24Text ="";
        public static String send25Text ="";
        public static String send26Text ="";
        public static String send27Text ="";
        public static String send28Text ="";

        public static String seeAgainFarewell ="see you again "+emoji(Emoji.kissingFace)+emoji(Emoji.kissingFace);

        public static String conversationFarewell ="thank you for this conversation "+emoji(Emoji.blushFace);
        

        




    }
}
