/*
 * Handles presses on the Abb screen's buttons, with one listener instance per button chosen by
 * index. A down event gives the matching layout its pressed drawable. An up event restores the
 * normal drawable and runs the button's action: index 0 shares a store link to this app through a
 * chooser, 1 opens the store page for owner.proPackageName, 2 opens an email composer, and 3 to 5
 * and every other index open a URL held on the owner. Every event is consumed, and only down and
 * up actions change anything.
 */
package app.backup;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import com.valrolio.droidcontactsbackup.Abb;
import com.valrolio.droidcontactsbackup.R;

import java.util.ArrayList;

import support.ShareIntentBuilder;

public final class AboutButtonListener implements View.OnTouchListener
{
    /**
     * Selects the button this listener serves. The switch maps 0 to 5 to named layouts and every
     * other value to paintLayout.
     */
    public final int index;
    /**
     * Screen whose layouts change drawable and whose URL fields and package names supply the
     * targets.
     */
    public final Abb owner;

    public AboutButtonListener(Abb aboutActivity, int index)
    {
        this.index = index;
        this.owner = aboutActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        switch (index)
        {
            case 0:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    owner.shareLayout.setBackgroundResource(R.drawable.sharek);
                }
                else if (event.getAction() == 1)
                {
                    // Up event (action 1): the normal drawable comes back before the share intent
                    // is built.
                    owner.shareLayout.setBackgroundResource(R.drawable.share);
                    // The builder supplies the intent, the context that starts the chooser, the
                    // recipient lists and the stream list read below.
                    ShareIntentBuilder shareBuilder = new ShareIntentBuilder(owner, 1);
                    Intent shareIntent = shareBuilder.intent;
                    shareIntent.setType("text/plain");
                    shareBuilder.chooserTitle = "Chooser title";
                    // The shared text is the store details address for getPackageName(), so the
                    // message points at this app's own listing.
                    shareIntent.putExtra("android.intent.extra.TEXT", (CharSequence) ("http://play.google.com/store/apps/details?id=" + owner.getPackageName()));
                    Context context = shareBuilder.context;
                    ArrayList recipients = shareBuilder.toAddresses;
                    // Each non-null recipient list goes to combineArrayExtra under its extra key
                    // and is then nulled on the builder; a null list leaves that extra untouched.
                    if (recipients != null)
                    {
                        shareBuilder.combineArrayExtra("android.intent.extra.EMAIL", recipients);
                        shareBuilder.toAddresses = null;
                    }
                    recipients = shareBuilder.ccAddresses;
                    if (recipients != null)
                    {
                        shareBuilder.combineArrayExtra("android.intent.extra.CC", recipients);
                        shareBuilder.ccAddresses = null;
                    }
                    recipients = shareBuilder.bccAddresses;
                    if (recipients != null)
                    {
                        shareBuilder.combineArrayExtra("android.intent.extra.BCC", recipients);
                        shareBuilder.bccAddresses = null;
                    }
                    ArrayList streams = shareBuilder.streams;
                    // The action depends on the stream count: more than one stream uses
                    // SEND_MULTIPLE with the whole list, exactly one uses SEND with that Uri, and
                    // none (null or empty) uses SEND with no stream.
                    boolean multipleStreams = streams != null && streams.size() > 1;
                    boolean hasStreams = true;
                    if (!multipleStreams)
                    {
                        shareIntent.setAction("android.intent.action.SEND");
                        if (streams == null || streams.isEmpty())
                        {
                            // With no streams, the stream extra and the clip data are removed and
                            // the read-URI grant flag is cleared, since bit 1 goes under the mask
                            // -2. hasStreams then turns false, so no clip data is built.
                            shareIntent.removeExtra("android.intent.extra.STREAM");
                            shareIntent.setClipData(null);
                            shareIntent.setFlags(shareIntent.getFlags() & -2);
                            hasStreams = false;
                        }
                        else
                        {
                            shareIntent.putExtra("android.intent.extra.STREAM", (Parcelable) streams.get(0));
                        }
                    }
                    else
                    {
                        shareIntent.setAction("android.intent.action.SEND_MULTIPLE");
                        shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", streams);
                    }
                    // Attached streams also go into the clip data so the receiver gets read access
                    if (hasStreams)
                    {
                        CharSequence charSequenceExtra = shareIntent.getCharSequenceExtra("android.intent.extra.TEXT");
                        String stringExtra = shareIntent.getStringExtra("android.intent.extra.HTML_TEXT");
                        // With three streams, for example, the first clip item carries the text,
                        // the HTML text and the first Uri, and the loop adds items for the second
                        // and third Uris, giving three items of the intent's MIME type.
                        ClipData clipData = new ClipData(null, new String[]{shareIntent.getType()},
                                new ClipData.Item(charSequenceExtra, stringExtra, null, (Uri) streams.get(0)));
                        int size = streams.size();
                        for (int i = 1; i < size; i++)
                        {
                            Uri uri = (Uri) streams.get(i);
                            clipData.addItem(new ClipData.Item(uri));
                        }
                        shareIntent.setClipData(clipData);
                        shareIntent.addFlags(1);
                    }
                    // The chooser title is the one stored in shareBuilder.chooserTitle above.
                    context.startActivity(Intent.createChooser(shareIntent, shareBuilder.chooserTitle));
                }
                // Returning true for every action, including down, keeps the rest of the gesture
                // coming to this listener.
                return true;

            case 1:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    owner.adsLayout.setBackgroundResource(R.drawable.adsk);
                }
                else if (event.getAction() == 1)
                {
                    View adsLayout = owner.adsLayout;
                    // The store target is proPackageName, not this app's own package.
                    String packageName = owner.proPackageName;
                    adsLayout.setBackgroundResource(R.drawable.ads);
                    try {
                        // The market scheme is tried first. If no activity handles it,
                        // ActivityNotFoundException switches to the same details page over https.
                        owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException anfe) {
                        owner.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    }
                }
                return true;

            case 2:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    owner.mailLayout.setBackgroundResource(R.drawable.mailk);
                }
                else if (event.getAction() == 1)
                {
                    owner.mailLayout.setBackgroundResource(R.drawable.mail);
                    // SENDTO with a mailto Uri limits the chooser to mail handlers; the subject is
                    // preset and the body is empty.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "postmaster@mail.example", null));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "droidcontactsbackup:");
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    owner.startActivity(Intent.createChooser(intent, "Send email..."));
                }
                return true;

            case 3:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    owner.facebookLayout.setBackgroundResource(R.drawable.facek);
                }
                else if (event.getAction() == 1)
                {
                    owner.facebookLayout.setBackgroundResource(R.drawable.face);
                    // Opens whatever address owner.websiteUrl holds with ACTION_VIEW; cases 4 and
                    // 5 do the same with twitterUrl and youtubeUrl.
                    owner.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(owner.websiteUrl)));
                }
                return true;

            case 4:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    owner.twitterLayout.setBackgroundResource(R.drawable.twitk);
                }
                else if (event.getAction() == 1)
                {
                    owner.twitterLayout.setBackgroundResource(R.drawable.twit);
                    owner.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(owner.twitterUrl)));
                }
                return true;

            case 5:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    owner.youtubeLayout.setBackgroundResource(R.drawable.tubeik);
                }
                else if (event.getAction() == 1)
                {
                    owner.youtubeLayout.setBackgroundResource(R.drawable.tubei);
                    owner.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(owner.youtubeUrl)));
                }
                return true;

            // Any index other than 0 to 5 lands here and serves paintLayout and paintUrl.
            default:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    owner.paintLayout.setBackgroundResource(R.drawable.paintk);
                }
                else if (event.getAction() == 1)
                {
                    owner.paintLayout.setBackgroundResource(R.drawable.paint);
                    owner.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(owner.paintUrl)));
                }
                return true;
        }
    }
}
