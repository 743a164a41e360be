/*
 * Starts VideoReproductorActivity with a video file name and a recipe name as extras. It checks
 * the title shown and the content URI given to the VideoView, then checks that play hides its
 * button and completion shows it again.
 */
package com.brivalin.chef;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoReproductorActivityTest {

	@Test
	public void reproduceElVideoDelZipYAlTerminarVuelveElBotonPlay() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoReproductorActivity.class)
				.putExtra("nombreVideo", "como_picar_cebolla.mp4").putExtra("nombreReceta", "Salsa mexicana");
		VideoReproductorActivity activity = Robolectric.buildActivity(VideoReproductorActivity.class, intent)
				.setup().get();

		assertEquals("Salsa mexicana", ((TextView) activity.findViewById(R.id.nombre_video)).getText().toString());
		VideoView video = (VideoView) activity.findViewById(R.id.videoView);
		// The URI joins a provider authority, the "videos" path and the file name from the
		// "nombreVideo" extra.
		assertEquals("content://com.brivalin.utils.expansionFiles.provider/videos/como_picar_cebolla.mp4",
				shadowOf(video).getVideoURIString());

		View play = activity.findViewById(R.id.boton_play);
		// Starting playback hides the play button (GONE).
		play.performClick();
		assertEquals(View.GONE, play.getVisibility());
		// Calls the completion listener registered on the VideoView directly with a null player,
		// so the listener must not dereference its argument.
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertEquals(View.VISIBLE, play.getVisibility());
	}
}
