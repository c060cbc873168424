/*
 * Shows one of ten animal pictures, picked at random at start, plays its sound once the sound has
 * loaded, and moves to the next picture and sound on each tap, wrapping from the last back to the
 * first. Two parallel arrays indexed by puntero hold the image resources and the SoundPool sample
 * IDs. The options menu opens AboutActivity or closes the activity.
 */
package com.privilia.proyectox.generic;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

public class MainActivity extends AppCompatActivity
{
    public ImageView imagen;
    public int[] recursosImagenes = new int[10];
    public int[] sonidosAnimales = new int[10];
    /**
     * Index of the next animal to show. It stays within 0..9 because every increment wraps past 9.
     */
    public int puntero = 1;
    private SoundPool soundPool;
    AudioManager audioManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        // Must run before the lines below, since it creates soundPool and fills both arrays.
        inicializarRecursos();
        imagen = findViewById(R.id.imagen);
        // Math.random()*10 truncates to 0..9. For example, 0.73 becomes 7, so image 7 is shown and
        // its sound is queued to play.
        puntero = (int) (Math.random()*10);
        imagen.setImageResource(recursosImagenes[puntero]);
        // The load-complete listener compares each finished sample with this ID, so only the
        // starting animal plays on its own.
        idAnimalSound = sonidosAnimales[puntero];

        // Advances ahead of the first tap. Starting at 7, the first tap shows index 8, and
        // starting at 9, it wraps to 0.
        puntero++;
        if (puntero>9)
        {
            puntero=0;
        }
        imagen.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                    imagen.setImageResource(recursosImagenes[puntero]);
                    // The arguments are full volume on both channels, priority 0, no loop and
                    // normal rate, using the sample ID returned by load.
                    soundPool.play(sonidosAnimales[puntero],1,1,0,0,1);

                puntero++;
                if (puntero>9)
                {
                    puntero=0;
                }
            }
        });
    }

    private void inicializarRecursos()
    {
        // Allows at most one stream at once, so each tap's sound competes with any sound still
        // playing.
        soundPool = new SoundPool(1,AudioManager.STREAM_MUSIC,0);
        // The first animal's sound plays once loaded.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
        {
            @Override
            public void onLoadComplete(SoundPool pool, int idSonido, int estado)
            {
                if (idSonido == idAnimalSound)
                {
                    pool.play(idSonido,1,1,0,0,1);
                }
            }
        });
        recursosImagenes[0] = R.drawable.caballo;
        recursosImagenes[1] = R.drawable.cerdo;
        recursosImagenes[2] = R.drawable.elefante;
        recursosImagenes[3] = R.drawable.vaca;
        recursosImagenes[4] = R.drawable.oveja;
        recursosImagenes[5] = R.drawable.leon;
        recursosImagenes[6] = R.drawable.mono;
        recursosImagenes[7] = R.drawable.perro;
        recursosImagenes[8] = R.drawable.gato;
        recursosImagenes[9] = R.drawable.gallo;

        // load returns a SoundPool sample ID, which is different from the raw resource ID. Each
        // slot matches the image at the same index.
        sonidosAnimales[0] = soundPool.load(getApplicationContext(),R.raw.horse,1);
        sonidosAnimales[1] = soundPool.load(getApplicationContext(),R.raw.pig,1);
        sonidosAnimales[2] = soundPool.load(getApplicationContext(),R.raw.elephant,1);
        sonidosAnimales[3] = soundPool.load(getApplicationContext(),R.raw.vaca,1);
        sonidosAnimales[4] = soundPool.load(getApplicationContext(),R.raw.oveja,1);
        sonidosAnimales[5] = soundPool.load(getApplicationContext(),R.raw.leon,1);
        sonidosAnimales[6] = soundPool.load(getApplicationContext(),R.raw.mono,1);
        sonidosAnimales[7] = soundPool.load(getApplicationContext(),R.raw.perro,1);
        sonidosAnimales[8] = soundPool.load(getApplicationContext(),R.raw.gato,1);
        sonidosAnimales[9] = soundPool.load(getApplicationContext(),R.raw.gallo,1);
    }

    @Override
    protected void onDestroy()
    {
        // Frees the loaded samples before the activity goes away.
        soundPool.release();
        super.onDestroy();
    }

    float actVolume, maxVolume, volume;
    boolean plays = false, loaded = false;
    int idAnimalSound;



    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // Both menu actions still fall through to the superclass call below.
        if (id == R.id.action_sobre)
        {
            Intent intent =  new Intent();
            intent.setClass(MainActivity.this,AboutActivity.class);
            startActivity(intent);

        }else if (id == R.id.action_salir)
        {
            finish();
        }

        return super.onOptionsItemSelected(item);

    }
}
