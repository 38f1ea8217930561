package com.velrolio.fastraider;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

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
        // The new value goes in front of the first lower score, the lower scores move down one
        // slot with their coins, and the last one drops out, so a value lower than all ten is
        // dropped. globalCoins still grows by coins either way.
        int[] scores=getScoresOnly();
        int pos = 0;
        while (pos < MaxScores && scores[pos] > value)
            pos++;
        // Salva i punteggi nelle preferenze
        for (int i = MaxScores - 1; i > pos; i--)
        {
            prefs.putInteger(scoreSect+i, scores[i-1]);
            prefs.putInteger(coinsSect+i, prefs.getInteger(coinsSect+(i-1)));
        }
        if (pos < MaxScores)
        {
            prefs.putInteger(scoreSect+pos, value);
            prefs.putInteger(coinsSect+pos, coins);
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
        String _scores[]=new String[MaxScores];
        prefs= Gdx.app.getPreferences(prefName);
        // Recupera i punteggi dal file delle preferenze
        for(int i=0;i<MaxScores;i++)
            _scores[i]=String.format("%d. %d - coins: %s",i+1,prefs.getInteger(scoreSect+i),prefs.getInteger(coinsSect+i));
        return _scores;
    }
    public int[] getScoresOnly()
    {
        int[] _scores=new int[MaxScores];
        prefs= Gdx.app.getPreferences(prefName);
        // Recupera i punteggi dal file delle preferenze
        for(int i=0;i<MaxScores;i++)
            _scores[i]=prefs.getInteger(scoreSect+i);
        return _scores;
    }
}
