/*
 * Shows a fixed terms-of-use page. onCreate inflates the layout, stores references to three views,
 * then calls initView, which wires the back image to close the page, gives the heading a font
 * loaded from the app's assets, and fills the body with one long literal string. Nothing is read
 * from the network, preferences or resources apart from the layout and the font file, so the
 * wording changes only when this code changes. The only shared state is the three view fields, and
 * they must be filled before initView dereferences them, which is why onCreate keeps that order.
 */
package com.sydalin.video;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Holds no data of its own beyond view references, so when the system recreates it, for example on
 * rotation, onCreate simply runs again, reloads the font and resets the body text; nothing has to
 * be saved in onSaveInstanceState. Like any activity, it can only be started through an Intent if
 * it is declared in the app manifest. Extending AppCompatActivity means the layout is inflated
 * through the AppCompat delegate, which keeps theming consistent with the rest of the
 * support-library screens.
 */
public class TermsOfServiceActivity extends AppCompatActivity {

    /**
     * The back control, a clickable image rather than a Button. It is null until onCreate assigns
     * it, so touching it from any code that runs before onCreate would throw a
     * NullPointerException.
     */
    private ImageView mBtnSettingBack;
    /**
     * The heading view. Code here only changes its typeface and never its text, so whatever it
     * shows comes entirely from the layout file.
     */
    private TextView mSetText1;
    /**
     * The body view. Its text is fully replaced in initView, so any placeholder text given to it
     * in the layout is never visible once the screen has been created.
     */
    private TextView mText;

    /**
     * Runs once per activity instance, including each recreation after a configuration change, so
     * every step below repeats on rotation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first: AppCompatActivity sets up its delegate and window here, and an activity
        // that skips the super call makes the framework throw SuperNotCalledException.
        super.onCreate(savedInstanceState);
        // Has to precede the findViewById calls, because before a content view is set there is no
        // view hierarchy to search and every lookup would return null.
        setContentView(R.layout.activity_terms_of_service);
        // findViewById is generic, so the target type is taken from the field. If the view with
        // this id in the layout is not an ImageView, the assignment throws ClassCastException. If
        // the id is absent from this layout, the field becomes null and initView fails when it
        // sets the listener.
        mBtnSettingBack = findViewById(R.id.btnSettingBack);
        // Same rule as above: the view with this id must be a TextView, or this assignment throws.
        // A missing id leaves the field null and makes the setTypeface call in initView fail.
        mSetText1 = findViewById(R.id.setText1);
        // The body view; a missing id here leaves the field null, so initView fails at the setText
        // call.
        mText = findViewById(R.id.text);
        // Called last because initView dereferences all three fields without null checks. Moving
        // it above the lookups would crash with a NullPointerException on the first access.
        initView();
    }

    /**
     * Does all of the screen's setup in one pass and returns nothing. It attaches the click
     * handler, then styles the heading, then sets the body text. No step catches exceptions, so a
     * failure, such as a missing font asset, propagates out of onCreate and stops the activity
     * from starting. It assumes it is called once per instance; calling it again would just
     * replace the listener and reload the font.
     */
    private void initView() {
        //返回上一个页面
        mBtnSettingBack.setOnClickListener(new View.OnClickListener() {
            // The anonymous listener holds an implicit reference to the enclosing activity, which
            // is how the unqualified finish call below reaches the activity's own method.
            @Override
            public void onClick(View v) {
                // Ends this activity without setting a result, so a caller that started it for a
                // result receives RESULT_CANCELED. The system then returns to the previous
                // activity in the task. If this was the only activity in the task, the task itself
                // finishes.
                finish();
            }
        });
        // The path is relative to the root of the app's assets folder, and asset names are matched
        // case-sensitively. Each call reads and parses the font file anew, and nothing here caches
        // it, so each recreation repeats that work. If the file is not packaged, the call throws a
        // RuntimeException, which aborts onCreate.
        Typeface fromAsset = Typeface.createFromAsset(getAssets(), "GROBOLD.ttf");
        // Only the heading receives the custom font. The body view keeps whatever typeface the
        // layout or theme gives it.
        mSetText1.setTypeface(fromAsset);
        // Every operand of the + chain is a string literal, so the Java language treats the whole
        // sum as a single constant expression; no concatenation happens at run time. Each "\n"
        // starts a new line in the TextView, and section titles are plain lines with no styling.
        // One piece ends with a space instead of "\n", so the sentence that follows it stays on
        // the same line. The trailing "" adds nothing. Curly quotes and apostrophes sit directly
        // in the literals, so the source must be compiled with the encoding it was saved in, or
        // those characters come out garbled. Because the text is a literal rather than a string
        // resource, it shows the same words whatever the device locale is.
        mText.setText("Terms of Use\n" +
                "By accessing or using the “Sample Studio” application (via any device) made available by Sample Studio,Inc (together, the \"Application\"), however accessed, you agree to be bound by these terms of use (\"Terms of Use\"). The Application is owned or controlled by Sample Studio, Inc (\"ACME\"). These Terms of Use affect your legal rights and obligations. If you do not agree to be bound by all of these Terms of Use, do not access or use the Application.\n" +
                "Basic Terms\n" +
                "You may not post violent, nude, partially nude, discriminatory, unlawful, infringing, hateful, pornographic or sexually suggestive photos or other content via the Application.\n" +
                "You are responsible for any activity that occurs through your account and you agree you will not sell, transfer, license or assign your account, followers, username, or any account rights. With the exception of people or businesses that are expressly authorized to create accounts on behalf of their employers or clients, ACME prohibits the creation of and you agree that you will not create an account for anyone other than yourself. You also represent that all information you provide or provided to ACME upon registration and at all other times will be true, accurate, current and complete and you agree to update your information as necessary to maintain its truth and accuracy.\n" +
                "You agree that you will not solicit, collect or use the login credentials of other users of the Application.\n" +
                "You must not defame, stalk, bully, abuse, harass, threaten, impersonate or intimidate people or entities and you must not post private or confidential information via the Application, including, without limitation, your or any other person's credit card information, social security or alternate national identity numbers, non-public phone numbers or non-public email addresses.\n" +
                "You may not use the Application for any illegal or unauthorized purpose. You agree to comply with all laws, rules and regulations (for example, federal, state, local and provincial) applicable to your use of the Application and your Content (defined below), including but not limited to, copyright laws.\n" +
                "You are solely responsible for your conduct and any data, text, files, information, usernames, images, graphics, photos, profiles, audio and video clips, sounds, musical works, works of authorship, applications, links and other content or materials (collectively, \"Content\") that you submit, post or display on or via the Application.\n" +
                "You must not create or submit unwanted email, comments, likes or other forms of commercial or harassing communications (a/k/a \"spam\") to any ACME users.\n" +
                "You must not create accounts with the Application through unauthorized means, including but not limited to, by using an automated device, script, bot, spider, crawler or scraper.\n" +
                "You must not attempt to restrict another user from using or enjoying the Application and you must not encourage or facilitate violations of these Terms of Use.\n" +
                "Violation of these Terms of Use may, in ACME's sole discretion, result in termination of your ACME account. You understand and agree that ACME cannot and will not be responsible for the Content posted in the Application and you use the Application at your own risk. If you violate the letter or spirit of these Terms of Use, or otherwise create risk or possible legal exposure for ACME, we can stop providing all or part of the Application to you.\n" +
                "General Conditions\n" +
                "We reserve the right to modify or terminate the Application or your access to the Application for any reason, without notice, at any time, and without liability to you. If we terminate your access to the Application, your photos, comments, likes, friendships, and all other data will no longer be accessible through your account, but those materials and data may persist and appear within the Application.\n" +
                "Upon termination, all licenses and other rights granted to you in these Terms of Use will immediately cease.\n" +
                "We reserve the right, in our sole discretion, to change these Terms of Use (\"Updated Terms\") from time to time. Unless we make a change for legal or administrative reasons, we will provide reasonable advance notice before the Updated Terms become effective. You agree that we may notify you of the Updated Terms by posting them in the Application, and that your use of the Application after the effective date of the Updated Terms (or engaging in such other conduct as we may reasonably specify) constitutes your agreement to the Updated Terms. Therefore, you should review these Terms of Use and any Updated Terms before using the Application. The Updated Terms will be effective as of the time of posting, or such later date as may be specified in the Updated Terms, and will apply to your use of the Application from that point forward. These Terms of Use will govern any disputes arising before the effective date of the Updated Terms.\n" +
                "We reserve the right to refuse access to the Application to anyone for any reason at any time.\n" +
                "We may, but have no obligation to, remove, edit, block, and/or monitor Content or accounts containing Content that we determine in our sole discretion violates these Terms of Use.\n" +
                "You are solely responsible for your interaction with other users of the Application, whether online or offline. You agree that ACME is not responsible or liable for the conduct of any user. ACME reserves the right, but has no obligation, to monitor or become involved in disputes between you and other users. Exercise common sense and your best judgment when interacting with others, including when you submit or post Content or any personal or other information.\n" +
                "Functionality on the Application may also permit interactions between the Application and a third-party web site or feature. For example, the Application may include a feature that enables you to share Content from the Application or your Content with a third party, which may be publicly posted on that third party's service or application. Using this functionality typically requires you to login to your account on the third-party service and you do so at your own risk. ACME does not control any of these third-party web services or any of their content. You expressly acknowledge and agree that ACME is in no way responsible or liable for any such third-party services or features.\n" +
                "You agree that you are responsible for all data charges you incur through use of the Application.\n" +
                "Rights\n" +
                "ACME does not claim ownership of any Content that you post in or through the Application. Instead, you hereby grant to ACME a non-exclusive, fully paid and royalty-free, transferable, sub-licensable, worldwide license to use the Content that you post on or through the Application  \n" +
                "Some of the Application is supported by advertising revenue and may display advertisements and promotions, and you hereby agree that ACME may place such advertising and promotions in the Application or on, about, or in conjunction with your Content. The manner, mode and extent of such advertising and promotions are subject to change without specific notice to you.\n" +
                "You represent and warrant that:\n" +
                "you own the Content posted by you on or through the Application or otherwise have the right to grant the rights and licenses set forth in these Terms of Use;\n" +
                "the posting and use of your Content on or through the Application does not violate, misappropriate or infringe on the rights of any third party, including, without limitation, privacy rights, publicity rights, copyrights, trademark and/or other intellectual property rights;\n" +
                "you agree to pay for all royalties, fees, and any other monies owed by reason of Content you post on or through the Application;\n" +
                "you have the legal right and capacity to enter into these Terms of Use in your jurisdiction.\n" +
                "The Application contains content owned or licensed by ACME (\"ACME Content\"). ACME Content is protected by copyright, trademark, patent, trade secret and other laws, and, as between you and ACME, ACME owns and retains all rights in the ACME Content and the Application. You will not remove, alter or conceal any copyright, trademark, application mark or other proprietary rights notices incorporated in or accompanying the ACME Content and you will not reproduce, modify, adapt, prepare derivative works based on, perform, display, publish, distribute, transmit, broadcast, sell, license or otherwise exploit the ACME Content.\n" +
                "Although it is ACME's intention for the Application to be available as much as possible, there will be occasions when the Application may be interrupted, including, without limitation, for scheduled maintenance or upgrades, for emergency repairs, or due to failure of telecommunications links and/or equipment. Also, ACME reserves the right to remove any Content from the Application for any reason, without prior notice. Content removed from the Application may continue to be stored by ACME, including, without limitation, in order to comply with certain legal obligations, but may not be retrievable without a valid court order. Consequently, ACME encourages you to maintain your own backup of your Content. In other words, ACME is not a backup service and you agree that you will not rely on the Application for the purposes of Content backup or storage. ACME will not be liable to you for any modification, suspension, or discontinuation of the Application, or the loss of any Content. You also acknowledge that the Internet may be subject to breaches of security and that the submission of Content or other information may not be secure.\n" +
                "You agree that ACME is not responsible for, and does not endorse, Content posted within the Application. ACME does not have any obligation to prescreen, monitor, edit, or remove any Content. If your Content violates these Terms of Use, you may bear legal responsibility for that Content.\n" +
                "Any Content will be non-confidential and non-proprietary and we will not be liable for any use or disclosure of Content. You acknowledge and agree that your relationship with ACME is not a confidential, fiduciary, or other type of special relationship, and that your decision to submit any Content does not place ACME in a position that is any different from the position held by members of the general public, including with regard to your Content. None of your Content will be subject to any obligation of confidence on the part of ACME, and ACME will not be liable for any use or disclosure of any Content you provide.\n" +
                "Disclaimer of Warranties\n" +
                "The Application, including, without limitation, ACME content, is provided on an \"as is\", \"as available\" and \"with all faults\" basis. To the fullest extent permissible by law, neither ACME nor any of their employees, managers, officers or agents (collectively, the \"ACME Parties\") make any representations or warranties or endorsements of any kind whatsoever, express or implied, as to: (a) the Application; (b) the ACME Content; (c) user Content; or (d) security associated with the transmission of information to ACME or via the Application. In addition, the ACME Parties hereby disclaim all warranties, express or implied, including, but not limited to, the warranties of merchantability, fitness for a particular purpose, non-infringement, title, custom, trade, quiet enjoyment, system integration and freedom from computer virus.\n" +
                "The ACME Parties do not represent or warrant that the Application will be error-free or uninterrupted; that defects will be corrected; or that the Application or the company servers is free from any harmful components, including, without limitation, viruses. The ACME Parties do not make any representations or warranties that the information (including any instructions) in the Application is accurate, complete, or useful. You acknowledge that your use of the Application is at your sole risk. The ACME Parties do not warrant that your use of the Application is lawful in any particular jurisdiction, and the ACME Parties specifically disclaim such warranties. Some jurisdictions limit or do not allow the disclaimer of implied or other warranties so the above disclaimer may not apply to you to the extent such jurisdiction's law is applicable to you and these terms of use.\n" +
                "By accessing or using the Application you represent and warrant that your activities are lawful in every jurisdiction where you access or use the Application.\n" +
                "The ACME Parties do not endorse Content and specifically disclaim any responsibility or liability to any person or entity for any loss, damage (whether actual, consequential, punitive or otherwise), injury, claim, liability or other cause of any kind or character based upon or resulting from any Content.\n" +
                "Limitation of Liability; Waiver\n" +
                "Under no circumstances will the ACME Parties be liable to you for any loss or damages of any kind (including, without limitation, for any direct, indirect, economic, exemplary, special, punitive, incidental or consequential losses or damages) that are directly or indirectly related to:\n" +
                "(a) the Application;\n" +
                "(b) the ACME content;\n" +
                "(c) user Content;\n" +
                "(d) your use of, inability to use, or the performance of the Application;\n" +
                "(e) any action taken in connection with an investigation by the ACME Parties or law enforcement authorities regarding your or any other party's use of the Application;\n" +
                "(f) any action taken in connection with copyright or other intellectual property owners;\n" +
                "(g) any errors or omissions in the Application’s operation;\n" +
                "(h) any damage to any user's computer, mobile device, or other equipment or technology including, without limitation, damage from any security breach or from any virus, bugs, tampering, fraud, error, omission, interruption, defect, delay in operation or transmission, computer line or network failure or any other technical or other malfunction, including, without limitation, damages for lost profits, loss of goodwill, loss of data, work stoppage, accuracy of results, or computer failure or malfunction, even if foreseeable or even if the ACME Parties have been advised of or should have known of the possibility of such damages, whether in an action of contract, negligence, strict liability or tort (including, without limitation, whether caused in whole or in part by negligence, acts of god, telecommunications failure, or theft or destruction of the application).\n" +
                "In no event will the ACME Parties be liable to you or anyone else for loss, damage or injury, including, without limitation, death or personal injury. Some states do not allow the exclusion or limitation of incidental or consequential damages, so the above limitation or exclusion may not apply to you. In no event will the ACME Parties total liability to you for all damages, losses or causes or action exceed one hundred united states dollars ($100.00).\n" +
                "You agree that in the event you incur any damages, losses or injuries that arise out of ACME’s acts or omissions, the damages, if any, caused to you are not irreparable or sufficient to entitle you to an injunction preventing any exploitation of any web site, service, property, product or other content owned or controlled by the ACME Parties, and you will have no rights to enjoin or restrain the development, production, distribution, advertising, exhibition or exploitation of any web site, property, product, service, or other content owned or controlled by the ACME Parties.\n" +
                "By accessing the Application, you understand that you may be waiving rights with respect to claims that are at this time unknown or unsuspected, and in accordance with such waiver, you acknowledge that you have read and understand, and hereby expressly waive, the benefits of section 1542 of the civil code of California, and any similar law of any state or territory, which provides as follows: \"a general release does not extend to claims which the creditor does not know or suspect to exist in his favor at the time of executing the release, which if known by him must have materially affected his settlement with the debtor.\"\n" +
                "ACME is not responsible for the actions, content, information, or data of third parties, and you release us, our directors, officers, employees, and agents from any claims and damages, known and unknown, arising out of or in any way connected with any claim you have against any such third parties.\n" +
                "Indemnification\n" +
                "You (and also any third party for whom you operate an account or activity in the Application) agree to defend (at ACME's request), indemnify and hold the ACME Parties harmless from and against any claims, liabilities, damages, losses, and expenses, including without limitation, reasonable attorney's fees and costs, arising out of or in any way connected with any of the following (including as a result of your direct activities in the Application or those conducted on your behalf):\n" +
                "your Content or your access to or use of the Application;\n" +
                "your breach or alleged breach of these Terms of Use;\n" +
                "your violation of any third-party right, including without limitation, any intellectual property right, publicity, confidentiality, property or privacy right;\n" +
                "your violation of any laws, rules, regulations, codes, statutes, ordinances or orders of any governmental and quasi-governmental authorities, including, without limitation, all regulatory, administrative and legislative authorities;\n" +
                "any misrepresentation made by you.\n" +
                "You will cooperate as fully required by ACME in the defense of any claim. ACME reserves the right to assume the exclusive defense and control of any matter subject to indemnification by you, and you will not in any event settle any claim without the prior written consent of ACME.\n" +
                "Governing Law & Venue\n" +
                "These Terms of Use are governed by and construed in accordance with the laws of the State of California, without giving effect to any principles of conflicts of law and will specifically not be governed by the United Nations conventions on contracts for the international sale of goods, if otherwise applicable. For any action at law or in equity relating to the arbitration provision of these Terms of Use, the Excluded Disputes or if you opt out of the agreement to arbitrate, you agree to resolve any dispute you have with ACME exclusively in a state or federal court located in San Francisco, California, for the purpose of litigating all such disputes.\n" +
                "If any provision of these Terms of Use is held to be unlawful, void, or for any reason unenforceable during arbitration or by a court of competent jurisdiction, then that provision will be deemed severable from these Terms of Use and will not affect the validity and enforceability of any remaining provisions. ACME's failure to insist upon or enforce strict performance of any provision of these Terms will not be construed as a waiver of any provision or right. No waiver of any of these Terms will be deemed a further or continuing waiver of such term or condition or any other term or condition. ACME reserves the right to change this dispute resolution provision, but any such changes will not apply to disputes arising before the effective date of the amendment. This dispute resolution provision will survive the termination of any or all of your transactions with ACME.\n" +
                "Territorial Restrictions\n" +
                "The information provided within the Application is not intended for distribution to or use by any person or entity in any jurisdiction or country where such distribution or use would be contrary to law or regulation or which would subject ACME to any registration requirement within such jurisdiction or country. We reserve the right to limit the availability of the Application or any portion of the Application, to any person, geographic area, or jurisdiction, at any time and in our sole discretion, and to limit the quantities of any content, program, product, service or other feature that ACME provides.\n" +
                "Software related to or made available by the Application may be subject to United States export controls. Thus, no software from the Application may be downloaded, exported or re-exported: (a) into (or to a national or resident of) any country to which the United States has embargoed goods; or (b) to anyone on the U.S. Treasury Department's list of Specially Designated Nationals or the U.S. Commerce Department's Table of Deny Orders. By downloading any software related to the Application, you represent and warrant that you are not located in, under the control of, or a national or resident of, any such country or on any such list.\n" +
                "The effective date of these Terms of Use is January 1, 2017. " +
                "These Terms of Use were written in English (US). In case if any discrepancy between translated version of these Terms of Use and the original document, the English version prevails.\n" +
                "");
    }
}
