/*
 * Robolectric tests that launch MainActivity through its launcher intent and check which animal
 * image it shows and which raw sound it plays. Setup reads the activity's private SoundPool by
 * reflection and wraps it in a shadow, so tests can ask which sound resources were played. Tests
 * read puntero, recursosImagenes and imagen straight from the activity, so those fields must stay
 * visible to this package.
 */
package com.privilia.proyectox.generic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.support.v7.widget.Toolbar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    private static final int[] SONIDOS = {R.raw.horse, R.raw.pig, R.raw.elephant, R.raw.vaca, R.raw.oveja,
            R.raw.leon, R.raw.mono, R.raw.perro, R.raw.gato, R.raw.gallo};
    private MainActivity actividad;
    private Toolbar toolbar;
    private ShadowSoundPool sonidos;

    @Before
    public void abrir() throws Exception
    {
        Intent lanzar = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.privilia.proyectox.generic");
        // Setup fails if the package's launch intent resolves to any activity other than
        // MainActivity.
        assertEquals(MainActivity.class.getName(), lanzar.getComponent().getClassName());
        actividad = Robolectric.buildActivity(MainActivity.class, lanzar).setup().get();
        toolbar = actividad.findViewById(R.id.toolbar);
        // The field is looked up by name, so renaming soundPool in MainActivity breaks every test
        // here.
        var campo = MainActivity.class.getDeclaredField("soundPool");
        campo.setAccessible(true);
        sonidos = shadowOf((SoundPool) campo.get(actividad));
    }

    // Animal i shows, and its sound played since the last check.
    private void comprobarAnimal(int i)
    {
        assertEquals(actividad.recursosImagenes[i], shadowOf(actividad.imagen.getDrawable()).getCreatedFromResId());
        assertTrue(sonidos.wasResourcePlayed(SONIDOS[i]));
        // Clearing the record means the next check sees only sounds played after this one.
        sonidos.clearPlayed();
    }

    @Test
    public void alAbrirMuestraYSuenaUnAnimal()
    {
        // The shown animal sits one before puntero, wrapping around: puntero 0 gives shown 9 and
        // otro 0.
        int mostrado = (actividad.puntero + 9) % 10, otro = actividad.puntero;
        // Loading another animal's sound must play nothing; only loading the shown animal's sound
        // starts its playback.
        sonidos.notifyResourceLoaded(SONIDOS[otro], true);
        assertFalse(sonidos.wasResourcePlayed(SONIDOS[mostrado]) || sonidos.wasResourcePlayed(SONIDOS[otro]));
        sonidos.notifyResourceLoaded(SONIDOS[mostrado], true);
        comprobarAnimal(mostrado);
    }

    @Test
    public void cadaToqueMuestraYSuenaElSiguienteYPasaDe9A0()
    {
        int mostrado = (actividad.puntero + 9) % 10;
        // Eleven taps are more than one full cycle of ten, so the step from 9 back to 0 always
        // happens, whatever the start.
        for (int toque = 0; toque < 11; toque++)
        {
            actividad.imagen.performClick();
            mostrado = (mostrado + 1) % 10;
            comprobarAnimal(mostrado);
        }
    }

    @Test
    public void sobreAbreLaPantallaAcercaDe()
    {
        toolbar.getMenu().performIdentifierAction(R.id.action_sobre, 0);
        Intent intent = shadowOf(actividad).getNextStartedActivity();
        // The captured intent is built into a real AboutActivity so its visible text can be
        // checked.
        AboutActivity sobre = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(ShadowView.innerText(sobre.findViewById(android.R.id.content)).contains(sobre.getString(R.string.sobre_texto)));
    }

    @Test
    public void salirCierraLaApp()
    {
        toolbar.getMenu().performIdentifierAction(R.id.action_salir, 0);
        assertTrue(actividad.isFinishing());
    }
}
