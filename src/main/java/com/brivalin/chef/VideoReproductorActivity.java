/*
 * Plays one recipe video stored inside the app's expansion zip. onCreate reads the video file name
 * and the recipe title from the intent, builds a content URI under "videos/" through
 * ZipFileContentProvider, and hands it to a VideoView with a MediaController anchored to it. The
 * activity is its own prepared and completion listener, and both callbacks show the play button.
 * Pressing that button starts playback and hides the button and the black overlay. Closing or
 * going back uses the same fade transition as entry.
 */
package com.brivalin.chef;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.brivalin.utils.expansionFiles.ZipFileContentProvider;

public class VideoReproductorActivity extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener{

    String nombreVideo;
    String nombreReceta;
    VideoView videoView;
    ImageButton btn_play;
    ImageButton btn_cerrar;
    LinearLayout fondo_negro;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_reproductor);
        overridePendingTransition(R.anim.fadein, android.R.anim.fade_out);

        // Both values come from the launching intent: nombreVideo is the file name inside the
        // zip's videos folder, and nombreReceta is only shown as the title text.
        nombreVideo = getIntent().getStringExtra("nombreVideo");
        nombreReceta = getIntent().getStringExtra("nombreReceta");
        videoView = (VideoView)findViewById(R.id.videoView);
        btn_play = (ImageButton)findViewById(R.id.boton_play);
        btn_cerrar = (ImageButton) findViewById(R.id.btn_cerrar_video);
        fondo_negro = (LinearLayout)findViewById(R.id.ll_fondo);
        TextView tv_nombreVideo = (TextView)findViewById(R.id.nombre_video);
        tv_nombreVideo.setTypeface(MainActivity.futura_medium);
        tv_nombreVideo.setText(nombreReceta);
        // Videos are served from the expansion zip through the content provider
        String filename = "videos/" + nombreVideo;
        Uri uri = ZipFileContentProvider.buildUri(filename);
        videoView.setVideoURI(uri);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);


        // Playback starts only from this button; the VideoView is never started automatically when
        // it finishes preparing.
        btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoView.start();
                btn_play.setVisibility(View.GONE);
                fondo_negro.setVisibility(View.GONE);
            }
        });

        btn_cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.fadein,android.R.anim.fade_out);

    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        btn_play.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // After playback ends the button comes back so the video can be started again, but the
        // black overlay hidden on play stays hidden.
        btn_play.setVisibility(View.VISIBLE);
    }
}
