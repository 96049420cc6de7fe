/*
 * Shows a fixed privacy policy as one block of plain text on a single screen, with a back control
 * that closes the screen. onCreate inflates the layout and stores three views in fields, then
 * calls initView, which needs all three fields already set. initView applies a custom font from
 * the app's assets to one text view, makes the back view call finish() when clicked, and puts the
 * policy text into the body view. The only state kept is the three view references, and they are
 * filled again on every creation of the activity.
 */
package com.sydalin.video;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The platform creates this activity, for example through the explicit Intent that
 * SettingsActivity sends, and then calls onCreate. The class has no constructor and no public
 * methods of its own, so all of its setup runs from that one callback and from initView, which
 * onCreate calls.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate and used only in initView, where it gets the click listener that closes
     * the screen. It must be non-null by then, or registering the listener throws
     * NullPointerException and the activity fails to start.
     */
    private ImageView mBtnSettingBack;
    /**
     * mSetText1 only ever receives the custom typeface, and mText only ever receives the policy
     * text. Both belong to this activity's own layout, so they are valid only after setContentView
     * has run. A null here is not caught anywhere: initView dereferences both fields directly, so
     * the activity would crash on creation.
     */
    private TextView mSetText1,mText;

    /**
     * Runs on each creation, including recreation after a configuration change such as rotation.
     * Nothing is saved to or restored from savedInstanceState, so each time the layout is inflated
     * anew and the font, the listener and the text are applied again from scratch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call has to come first, because AppCompatActivity prepares its own setup
        // there. If it were left out, the platform would throw SuperNotCalledException when
        // onCreate returns.
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before any findViewById call. Until this line runs, the
        // activity has no view tree, so every lookup below would return null and initView would
        // then fail.
        setContentView(R.layout.activity_privacy_policy);
        // The type is checked at run time. If the layout declares btnSettingBack as a type that is
        // not an ImageView, this throws ClassCastException. If the id is absent, the field stays
        // null.
        mBtnSettingBack=findViewById(R.id.btnSettingBack);
        // These two lookups only resolve references; the views are not touched until initView. The
        // order of the three findViewById calls among themselves therefore does not matter. What
        // matters is that they come after setContentView and before initView.
        mSetText1=findViewById(R.id.setText1);
        // The body view that initView fills with the policy text. It is the only view on this
        // screen whose content the code sets.
        mText=findViewById(R.id.text);

        // Called last, so that all three fields are already assigned. If this call were moved
        // above the lookups, initView would dereference null fields and throw.
        initView();
    }

    /**
     * Configures the views in three independent steps: the font, then the click handler, then the
     * text. Each step touches a different view, so their relative order can change without any
     * effect, but each step throws if its field is null. The method runs once for each onCreate
     * and has no return value or other side effects.
     */
    private void initView() {

        // Loads the font from the root of the app's assets folder by its exact file name, and
        // asset lookup is case-sensitive. If the file cannot be found, createFromAsset throws a
        // RuntimeException and the screen fails to open. A new Typeface object is made on every
        // creation of the activity. SettingsActivity loads the same file separately, so renaming
        // the asset means changing both classes.
        Typeface fontFace= Typeface.createFromAsset(getAssets(),"GROBOLD.ttf");
        // Only this one view gets the custom font. mText keeps whatever typeface the layout gives
        // it, so the long policy body is not drawn in this font.
        mSetText1.setTypeface(fontFace);

        // An anonymous inner class is used here, so it holds a reference to the enclosing
        // activity. That reference is what lets the body below call finish() without a qualifier.
        mBtnSettingBack.setOnClickListener(new View.OnClickListener() {
            // The View argument is ignored, so every click takes the same action no matter which
            // view sent it.
            @Override
            public void onClick(View v) {
                // Ends this activity and removes it from the back stack, so the user returns to
                // whatever started it, such as SettingsActivity. The previous screen is resumed
                // rather than created again, and no result is sent back to it.
                finish();
            }
        });

        mText.setText("PRIVACY POLICY\n" +
                "Last Modified: Feb 25, 2021\n"+
                "At Pet Voice 3D, We want to assure that We provide You, as a User, with information and choice about Our policies and practices. " +
                "We do this so You may make informed decisions whether or not You want to use Pet Voice 3D App and how you choose to use them.\n"+
                "Please read this Privacy Policy carefully before using Pet Voice 3D App. "+
                "When You use Pet Voice 3D App, You consent to the terms and conditions and the practices described in this Privacy Policy. "+
                "It applies to You if You access Pet Voice 3D App directly, through a third-party or by other means. "+
                "It takes precedence over any conflicting terms published by a third party regarding Your access or use of Pet Voice 3D App."+"\n" +
                "As Pet Voice 3D expands its offerings and as technology evolves, We may, from time to time, update " +
                "Our privacy practices to address these changes. We encourage You to check here on a regular " +
                "basis for updates to this Privacy Policy."+"\n" +
                "PET VOICE 3D APP, AND THE PRODUCTS, SERVICES AND ADVERTISING MADE AVAILABLE THROUGH THEM, ARE NOT INTENDED FOR USE BY CHILDREN UNDER THE AGE OF 18 WITHOUT PARENTAL SUPERVISION."+"\n" +
                "CONTENTS"+"\n" +
                "\n" +
                "1. DEFINITIONS WE USE IN THIS PRIVACY POLICY"+"\n" +
                "2. WHAT INFORMATION DO WE COLLECT?"+"\n" +
                "3. HOW DO WE USE THE INFORMATION?"+"\n" +
                "4. HOW DO WE SHARE THE INFORMATION?"+"\n" +
                "5. WHERE IS THE INFORMATION STORED?"+"\n" +
                "6. HOW LONG IS THE INFORMATION STORED?"+"\n" +
                "7. HOW CAN YOU ACCESS AND CONTROL YOUR INFORMATION?"+"\n" +
                "\n" +
                "DEFINITIONS WE USE IN THIS PRIVACY POLICY"+"\n" +
                "We use certain defined terms in this Privacy Policy. They have the following meanings:"+"\n" +
                "\"Pet Voice 3D,\" \"We,\" \"Our,\" and \"Us\" refers to Pet Voice 3D app. and any and all entities that are controlled by or under common control with Pet Voice 3D"+"\n" +
                "\"Pet Voice 3D App\" include but are not limited to all Pet Voice 3D wired and mobile webapp, digital products, services, webapp, applications, data, content, advertising, and other elements. These other elements may include sign-up screens, contests, data input and tracking, and other interfaces."+"\n" +
                "\"Online Behavioral Advertising,\" also referred to as \"OBA,\" which is also sometimes called \"interest-based advertising,\" uses information collected across multiple web app that You visit in order to predict Your preferences and to show You advertisements that are most likely to be of interest to You."+"\n" +
                "\"Personally Identifiable Information\" or \"PII\" means information by which a natural person can be specifically identified. " +
                "This information includes things such name, address and email address. Your username and a password You supply are examples of PII. " +
                "Information about a device or the location of a device may be PII, but only if We also have other information that, when combined with information about that device, " +
                "might lead to identification of You or another natural person."+"\n" +
                "\"Providers,\" refers to non-Pet Voice 3D entities such as, but not limited to, service providers, advertisers, vendors, data collection services and other third parties. These Providers may also collect information about You."+"\n" +
                "\"User,\" \"You,\" \"Your,\" and \"Visitor,\" whether in the singular or plural refers to a natural person who views, downloads or interacts with any Pet Voice 3D App."+"\n" +
                "\n" +
                "WHAT INFORMATION DO WE COLLECT?"+"\n" +
                "We collect information, including PII, on Pet Voice 3D App during the registration process and through Your use of Pet Voice 3D App that We believe will allow Us to better and more efficiently serve You."+"\n" +
                "Information We ask You to provide.\u00A0We may ask You to provide PII or allow Pet Voice 3D and/or its Providers to identify or contact You. We may request this information when we ask You to register for fee-based services, although some free products and services may also request or require registration. For example, We may request PII from You when You create an account, download an application or content through Pet Voice 3D App, upload content (e.g., photos, videos) to Pet Voice 3D App, subscribe to e-mail newsletters or other content made available by Pet Voice 3D App, or report a problem with Your account or Pet Voice 3D App. As a registered subscriber or user, You may be able to download software, enter contests or sweepstakes, order e-mail newsletters or participate in additional services or other promotions offered on Pet Voice 3D App."+"\n" +
                "Information Your device provides passively about the device, the network it is on and the device's location.\u00A0Your use of Pet Voice 3D App may result in the assignment of unique identifiers (IDs). Some of these IDs are generated by Your device and some of these are provided to Your device by Us or our Providers. These may be in the form or numbers or combinations of letters, numbers and other characters or other codes. These may be used to allow Pet Voice 3D and its Providers and others who assist Pet Voice 3D in the support of Pet Voice 3D App to know Your device's location, web browsing movements or information about the environment near the device."+"\n" +
                "When you use Pet Voice 3D App, your device may send us some or all of the following:"+"\n" +
                "\uF0B7GPS Coordinates. The GPS coordinates of a device. On many devices, enabling or disabling \"Location Services\" or a similar setting controls whether the device sends GPS coordinates."+"\n" +
                "\uF0B7Internet Protocol (IP) Address. An IP Address is a number automatically assigned by Your Internet Service Provider (ISP). The IP address is the host computer a device uses to connect to the ISP's network to send information to Us or to our Providers and for a device to receive information back from Us or from our Providers."+"\n" +
                "\uF0B7Device ID. A Device ID is a combination of letters and numbers that is unique to the device You are using. The Device ID identifies the device, regardless of who is using the device. On many devices, the Device ID is provided by the device manufacturer and stored permanently in the memory of the device. Depending on how the manufacturer configured the device, You may not be able to change it."+"\n" +
                "\uF0B7Advertising ID (AAID) or ID for Advertising (IDFA). These are combinations of letters and numbers that are unique to the device You are using. However, these identifiers may not be permanent. Depending on Your device, You may be able to reset them through the settings of Your device or Your browser."+"\n" +
                "\uF0B7Information about other devices that are near Your device. Your device commonly has several types of wireless communications methods, and each is enabled or disabled separately by You. If You are using a wireless or cellular connection, the device may log and transmit when it has come in contact or connected to other devices or components of the network the device is using. These include things such as:"+"\n" +
                "oWhen You enable WiFi, a service set identifier (SSID) of a WiFi access point near the device"+"\n" +
                "oWhen You enable a cellular connection, a cell tower near the device"+"\n" +
                "oWhen You enable Bluetooth, a Bluetooth beacon near the device"+"\n" +
                "\uF0B7Information from sensors on Your device. Many mobile devices include sensors that measure information about the surroundings of the device. These include things like gyroscopes, accelerometers and altimeters that measure things like rotation, speed direction and altitude. Some wearable devices also include sensors for body conditions like pulse and body temperature."+"\n" +
                "\uF0B7Information about the performance of Your device. This may include information such as how much battery power the device is using, the operating system and version the device is using and the version of Our application the device is using."+"\n" +
                "\uF0B7Face Recognition Functions. This app uses a function of replace faces in video or gif. The software will locate the faces of original videos and gif, then take your face and replace. This is for share media purpose of use depending your employment. "+"\n" +
                "\uF0B7Cookies. Cookies are files with small amounts of data, which may include an anonymous unique identifier. If You are accessing an Pet Voice 3D Site through a browser, including a browser on a mobile device, cookies may be sent to the browser and stored in the device's memory. This identifies the device the next time it accesses an Pet Voice 3D Site through a browser. You can instruct your browser to refuse all cookies or to indicate when a cookie is being sent. "+"\n" +
                "\uF0B7Pixel Tags, Web Beacons, Flash Shared Objects/HTML5 Local Storage/HTML5 Mini Databases. Many mobile devices use these technologies which allow for the storage of information on the mobile devices and, in effect, allow the enhancement of internet browsing The Flash Shared Objects, HTML5 Local Storage and HTML5 Mini Databases also allow the device to track a user's web browsing movements across the internet and not just on one particular website. "+"\n" +
                "\uF0B7If you turn off \"Location Services\" or a similar setting that controls GPS functionality, the device still may automatically send or receive this other information as long as you have these other communications types enabled. You should read the instructions related to Your device, operating system or browser to learn about how to control the information Your device may transmit."+"\n" +
                "We do not respond to web browser Do Not Track signals at this time."+"\n" +
                "Weather observations, videos and other information You choose to upload or submit to Us.\u00A0You may have the opportunity to submit information about Yourself and your surroundings, such as weather-related data You observe, as well as your present location or another location of interest. You also may be able to post or submit photos, videos, graphics, information, comments, and other content to an Pet Voice 3D Site. When you submit this information, it becomes the property of Pet Voice 3D, and you accept responsibility for its accuracy, appropriateness and legality. It may be distributed and become publicly available. It may be viewed, read, collected, or used by others, outside of Our control, including any geo-location, tags, or other metadata in the submission."+"\n" +
                "Information about You that You choose to share through Social Media.\u00A0You may engage with Our content on or through social media services or other third-party platforms such as Facebook, Twitter and others that are integrated to an Pet Voice 3D Site. We refer to those here generally as \"Social Media.\" When you engage with Our content on or through Social Media, We may have access to certain information in Your profile with that Social Media platform if You have enabled Your profile details to be shared. This may include your name, e-mail address, photo, gender, birthday, location, an ID associated with the Social Media profile, user files, photos and videos, list of friends or connections, people You follow and who follow You, posts, \"likes\" and more. You should read the privacy policies and terms of use of the Social Media platforms You use and check Your privacy settings on those Social Media platforms to make sure You are permitting those platforms to share only the information that You want to share."+"\n" +
                "Information You provide Pet Voice 3D if You contact Us directly.\u00A0If You contact Pet Voice 3D, We may keep a record of that contact or correspondence."+"\n" +
                "\n" +
                "HOW DO WE USE THE INFORMATION?"+"\n" +
                "It is important for Us to know Our users. Pet Voice 3D uses the information it collects to:"+"\n" +
                "\uF0B7Provide You weather alerts at the location(s) You provide us"+"\n" +
                "\uF0B7Provide You a more accurate service"+"\n" +
                "\uF0B7Provide You a user-friendly and engaging service with content We believe will be most relevant to You"+"\n" +
                "\uF0B7Deliver to You targeted or contextual advertising We and our advertising Providers believe will be most relevant to You"+"\n" +
                "\uF0B7Analyze the traffic and use patterns on Pet Voice 3D App"+"\n" +
                "\uF0B7Provide You up-to-date information on Our products, Our services and the Pet Voice 3D App"+"\n" +
                "\uF0B7Provide access to subscription-based Pet Voice 3D App"+"\n" +
                "\uF0B7Process and verify subscriptions"+"\n" +
                "\uF0B7Bill for subscription-based Pet Voice 3D App and other services"+"\n" +
                "\n" +
                "HOW DO WE SHARE THE INFORMATION?"+"\n" +
                "We may disclose information to Our affiliated companies."+"\n" +
                "We also may disclose information to unaffiliated third-party Providers. We deliver valuable information to You on Pet Voice 3D App free of charge or at low rates. \n" +
                " We update this list from time to time, so You should review it from time to time. You also should visit the app of these Providers and review their privacy terms and disclosures."+"\n" +
                "These unaffiliated third-party Providers may:"+"\n" +
                "\uF0B7Provide services to Us needed to operate the Pet Voice 3D App, such as website hosting and moderating, mobile application hosting, data analysis, payment processing, order fulfillment, infrastructure provision, IT services, customer service, e-mail and direct mail delivery services, credit card processing, auditing services and other services. We need to provide certain information in order to enable them to provide those services to Us. For example, We may use Providers to administer the process for You to make submissions of videos to Pet Voice 3D App and/or to host or store such submissions for Us."+"\n" +
                "\uF0B7Serve advertisements when You visit Pet Voice 3D App.\u00A0Providers may use information about Your visits to Pet Voice 3D App and other web app in order to provide advertisements about goods and services they believe may be of interest to You. Pet Voice 3D App may be designed to utilize Online Behavioral Advertising (OBA). This means that certain information regarding Your internet viewing behaviors or practices, over periods of time and perhaps involving webapp or applications which are not Pet Voice 3D App, may be used for the purpose of choosing advertising to display to You." +"\n" +
                ".\n"+
                "\uF0B7Use the information to offer promotions to you for other products and services.\u00A0For example, many wireless products may be made available through cooperative arrangements with Providers who offer specialized products, information or services that We believe work well with the Pet Voice 3D App."+"\n" +
                "\uF0B7Use the information in combination with other information.\u00A0Providers may have obtained other information directly from You or from other sources that are not related to Us and not related to Your use of Pet Voice 3D App. We enter into agreements with these Providers that provide, among other things, that they keep PII they receive from Us confidential, that they only use it for specific purposes, that they provide access to it and that when they receive a valid request to delete it, they delete it within a reasonable period of time."+"\n" +
                "We also may disclose PII we collect if We think it is necessary under applicable law. This may include laws outside your country of residence. We may need to do this:"+"\n" +
                "\uF0B7to comply with legal process"+"\n" +
                "\uF0B7to respond to requests from public and government authorities, including public and government authorities outside your country of residence"+"\n" +
                "\uF0B7to protect Our rights, privacy, safety, or property or Yours"+"\n" +
                "\uF0B7to complete a reorganization, merger, sale, joint venture, assignment, transfer, or other disposition of all or any portion of Our business, assets, or stock"+"\n" +
                "Disclosures relating to our Provider Google.\u00A0Some or all Pet Voice 3D App make use of Google Analytics Demographics and Interest Reporting. Pet Voice 3D App also may make use of other Google Analytics for Display Advertising features, including Remarketing, Google Display Network Impression Reporting or DoubleClick Campaign Manager integration. We are required by Google to disclose the following information to You in Our Privacy Policy in connection with Our use of any Google Analytics for Display Advertising features on Pet Voice 3D App:"+"\n" +
                "\uF0B7You may opt out of Google Analytics for Display Advertising or customize Google Display Network advertising by using the\u00A0Google Ads Settings page. You may also prevent Your data from being collected and used by Google Analytics by opting out through the use of the\u00A0Google Analytics Opt-out Browser Add-on."+"\n" +
                "\uF0B7If Pet Voice 3D App make use of the Google Analytics for Display Advertising Remarketing feature, Pet Voice 3D will use such Remarketing feature to advertise online and third-party vendors, including Google, may show Pet Voice 3D ads on app across the Internet."+"\n" +
                "\uF0B7Pet Voice 3D and third-party vendors, including Google, may use first-party cookies (such as the Google Analytics cookies) and third-party cookies (such as the DoubleClick cookie) together to: (a) inform, optimize and serve ads based on a user's past visits to Pet Voice 3D App or (b) report how Your ad impressions, other uses of ad services, and interactions with these ad impressions and ad services are related to visits to Pet Voice 3D App."+"\n" +
                "\uF0B7Data from Google Analytics Demographics and Interest Reporting may be utilized by Pet Voice 3D to help recognize and understand user preferences, to make improvements to Pet Voice 3D App, to choose content and advertising to display to You, and for other business purposes that will allow Pet Voice 3D to better serve You."+"\n" +
                "WHERE IS THE INFORMATION STORED?"+"\n" +
                "Pet Voice 3D App are controlled and operated from within the United States. PII may be stored and processed in any country where we have facilities or Providers. When You consent to use Pet Voice 3D App, You are consenting to the transfer of information to countries outside of your country of residence, including to the United States, which may provide for different data protection rules than in Your country."+"\n" +
                "HOW LONG IS THE INFORMATION STORED?"+"\n" +
                "We retain PII for as long as You have a registered account with Us or as long as needed to provide You services on the Pet Voice 3D App. If You request that We delete or restrict certain PII about You controlled by Us, We will comply with your request, but We may retain and use the PII for a period of time. For example, We may use the records to follow-up on a request, resolve a dispute or as needed to comply with applicable law. In addition, some PII may be stored on back-up files for financial, legal, or technical reasons."+"\n" +
                "HOW CAN YOU ACCESS AND CONTROL YOUR INFORMATION?"+"\n" +
                "Controlling Information Your Device Sends to Us.\u00A0Most devices and web browsers offer privacy settings and options where you can control the information that Your device sends. Changing these settings will not prevent you from seeing advertisements and offers, but those advertisements and offers may not be tailored to your interests and needs. You may disable cookies, reset your IDFA or AAID, turn off location-based (GPS) services, or select \"Do Not Track\" features. We do not override these settings or options. We encourage you to use them to enhance your choices and personalize your experiences. However, in order to access certain content, features, services, products, or benefits of Pet Voice 3D App, you may be required to provide Us certain information. If you do not wish to provide that information, or if you utilize these privacy features, you may be unable to obtain some or all of the content, features, services, products, or benefits."+"\n" +
                "Online Behavioral Advertising (OBA).\u00A0 This hyperlink and process is the recommended tool for the Digital Advertising Alliance Self-Regulatory Principles of Online Behavioral Advertising, to which Pet Voice 3D endeavors to adhere, as a member of the Interactive Advertising Bureau."+"\n" +
                "Accessing and updating Your online account information.\u00A0If You have a subscription or account with Us where You voluntarily provided PII through email, registration forms, the best way to access or control this information is to visit the applicable Pet Voice 3D Site to update Your online profile, change Your password. If You have a user name or password associated with an account, You are responsible for maintaining the confidentiality of Your user name and password."+"\n" +
                "Use by Children under age 18.\u00A0Pet Voice 3D App are not directed to children and Pet Voice 3D does not intend to collect any PII from children. Please do not allow children under age 18 to use Pet Voice 3D App, provide any PII to Pet Voice 3D, or ask questions or participate in chat rooms on Pet Voice 3D App. If We are notified with verifiable information that a child under age 18 has provided PII to Us, We will delete that information as soon as reasonably possible. If You become aware that a child under age 18 has provided such information, please send Us a detailed email with all identifiable information at customerservice@app.example so We may delete this information. We have no way to control the use of an access device that You allow a child under age 18 to use, and therefore the device may be sending Us information about the device's location and other factors. PLEASE EXERCISE CONTROL OF YOUR DEVICES TO PREVENT MINORS FROM GETTING INTO A SITUATION WHERE THEIR LOCATION MAY BE DISCLOSED TO US, OUR PROVIDERS, OR OTHER THIRD PARTIES.\n");
    }
}
