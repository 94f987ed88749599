/*
 * Drives the ID-photo size flow under Robolectric, from the size list through the explain screen
 * to the make screen (album) or the camera screen (camera), with the same Card passed along each
 * step. Each activity is built from the intent the previous one started. The clicks and the reads
 * of started intents must therefore follow this order, because getNextStartedActivity removes each
 * intent as it returns it.
 */
package com.jalnorex.bitmap.ui.mime.idPhoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.bitmap.Album;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.TestImages;
import com.jalnorex.bitmap.common.App;
import com.jalnorex.bitmap.entitys.Card;
import com.jalnorex.bitmap.ui.mime.camera.HeadPortraitCameraActivity;
import com.jalnorex.bitmap.ui.mime.make.MakeActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;


@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SizeActivityTest {
    @Test
    public void sizeOpensExplainWhichPicksFromAlbumOrOpensCamera() throws Exception {
        ((App) RuntimeEnvironment.getApplication()).initThirdSdk();
        // Grants storage and camera permissions beforehand, so the album and camera clicks later
        // run with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // This is the path the make intent must carry, since Album.pickFirst below answers the
        // album with this picture.
        String photo = TestImages.picture("me.png", 300, 400);

        SizeActivity sizes = Robolectric.buildActivity(SizeActivity.class).setup().get();
        RecyclerView list = sizes.findViewById(R.id.recycler);
        // Lets queued layout work run so that the adapter count is read and the view holder at
        // position 3 can be found.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, list.getAdapter().getItemCount());
        // Position 3 is the fourth size in the list; its card name is checked on the started
        // intent.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent explainIntent = shadowOf(sizes).getNextStartedActivity();
        // The explain intent carries the card under "cardSize" and is reused unchanged to build
        // SizeExplainActivity, so that screen reads this same extra.
        Card card = (Card) explainIntent.getSerializableExtra("cardSize");
        assertEquals("二寸", card.getName());

        SizeExplainActivity explain = Robolectric.buildActivity(SizeExplainActivity.class, explainIntent).setup().get();
        assertEquals("二寸", ((TextView) explain.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("35×49mm", ((TextView) explain.findViewById(R.id.tv_size_desc_mm)).getText().toString());
        assertEquals("413×579px", ((TextView) explain.findViewById(R.id.tv_size_desc_px)).getText().toString());
        assertEquals(4, ((Banner<?, ?>) explain.findViewById(R.id.banner_size)).getRealCount());

        explain.findViewById(R.id.ll_size_album).performClick();
        // Answers the album request started by the click with the first photo, so the make screen
        // starts with that photo's path.
        Album.pickFirst(explain);
        Intent make = shadowOf(explain).getNextStartedActivity();
        assertEquals(MakeActivity.class.getName(), make.getComponent().getClassName());
        assertEquals(photo, make.getStringExtra("path"));
        assertEquals("二寸", ((Card) make.getSerializableExtra("makeCard")).getName());

        // The camera button starts the camera screen with the card under "card", not under
        // "makeCard" as the make screen gets it.
        explain.findViewById(R.id.ll_size_camera).performClick();
        Intent camera = shadowOf(explain).getNextStartedActivity();
        assertEquals(HeadPortraitCameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("二寸", ((Card) camera.getSerializableExtra("card")).getName());
    }
}
