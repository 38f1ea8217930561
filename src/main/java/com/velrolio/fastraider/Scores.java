package com.velrolio.fastraider;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.Arrays;
import java.util.Collections;

/**
 * Keeps the top ten scores under keys score0..score9, each with coins under coins0..coins9, plus a
 * running globalCoins total.
 */
public class Scores
{
    public static final String prefName = "myGamePrefs";  // Nome del file delle preferenze
    public static final String coinsSect="coins";
    public static final String scoreSect="score";
    public int MaxScores=10;
    Preferences prefs;

    public void putScore(int value, int coins) {
        // Carica o crea il file delle preferenze
        prefs =  Gdx.app.getPreferences(prefName);
        // One extra slot holds the new value. After the descending sort only the first MaxScores
        // are kept, so a value lower than all ten is dropped. globalCoins still grows by coins
        // either way.
        Integer[] values = new Integer[MaxScores + 1];
        int[] scores=getScoresOnly();
        //Store the max score to the array
        for(int i=0;i<MaxScores;i++)
        {
            values[i]=scores[i]; //Saved score
        }
        values[MaxScores] = value;
        // Ordina l'array in ordine decrescente
        Arrays.sort(values, Collections.reverseOrder());
        // Salva i punteggi nelle preferenze
        for (int i = 0; i < MaxScores; i++)
        {
            prefs.putInteger(scoreSect+i, values[i]);
            // Integer is unboxed against int, so this compares numbers. Every kept slot equal to
            // value gets these coins, including older equal scores.
            if(values[i]==value)
                prefs.putInteger(coinsSect+i, coins);
        }
        //total coins for the current session
        int globcoins = prefs.getInteger("globalCoins");
        //sum current coins to the total amount
        globcoins+=coins;
        //save new total coins
        prefs.putInteger("globalCoins", globcoins);
        // Scrivi le preferenze su disco
        prefs.flush();
    }
    public String[] getScores()
    {
        // Both score arrays are fixed at 10, so MaxScores must not exceed 10.
        String _scores[]=new String[10];
        prefs= Gdx.app.getPreferences(prefName);
        // Recupera i punteggi dal file delle preferenze
        for(int i=0;i<MaxScores;i++)
            _scores[i]=String.format("%d. %d - coins: %s",i+1,prefs.getInteger(scoreSect+i),prefs.getInteger(coinsSect+i));
        return _scores;
    }
    public int[] getScoresOnly()
    {
        int[] _scores=new int[10];
        prefs= Gdx.app.getPreferences(prefName);
        // Recupera i punteggi dal file delle preferenze
        for(int i=0;i<MaxScores;i++)
            _scores[i]=prefs.getInteger(scoreSect+i);
        return _scores;
    }
}
