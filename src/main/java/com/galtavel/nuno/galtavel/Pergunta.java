/*
 * Holds one quiz question: an integer id, the question text, the correct answer text and four
 * option texts, each with a getter and setter. DbHelper fills fresh instances through the setters
 * from cursor columns, and QuizActivity puts the options on buttons and scores a pick by comparing
 * the button text with the answer using equals.
 */
package com.galtavel.nuno.galtavel;

public class Pergunta {

    //private variables
    private int ID;
    private String PERGUNTA;
    private String RESPOSTA;
    private String OPC_A;
    private String OPC_B;
    private String OPC_C;
    private String OPC_D;

    // Empty constructor
    public Pergunta(){
        ID = 0;
        PERGUNTA = "";
        RESPOSTA = "";
        OPC_A = "";
        OPC_B = "";
        OPC_C = "";
        OPC_D = "";
    }
    // constructor
    public Pergunta(String pERGUNTA, String rESPOSTA, String oPC_A, String oPC_B, String oPC_C, String oPC_D){
        PERGUNTA = pERGUNTA;
        RESPOSTA = rESPOSTA;
        OPC_A = oPC_A;
        OPC_B = oPC_B;
        OPC_C = oPC_C;
        OPC_D = oPC_D;
    }

    // getting ID
    public int getID(){
        return this.ID;
    }

    // getting PERGUNTA
    public String getPERGUNTA(){
        return this.PERGUNTA;
    }

    // getting RESPOSTA
    public String getRESPOSTA(){
        return this.RESPOSTA;
    }

    // getting OPC_A
    public String getOPC_A(){
        return this.OPC_A;
    }

    // getting OPC_B
    public String getOPC_B(){
        return this.OPC_B;
    }

    // getting OPC_C
    public String getOPC_C(){
        return this.OPC_C;
    }

    // getting OPC_D
    public String getOPC_D(){
        return this.OPC_D;
    }

    // setting id
    public void setID(int ID){
        this.ID = ID;
    }

    // setting PERGUNTA
    public void setPERGUNTA(String PERGUNTA){
        this.PERGUNTA = PERGUNTA;
    }

    // setting RESPOSTA
    public void setRESPOSTA(String RESPOSTA){
        this.RESPOSTA = RESPOSTA;
    }

    // setting OPC_A
    public void setOPC_A(String OPC_A){
        this.OPC_A = OPC_A;
    }

    // setting OPC_B
    public void setOPC_B(String OPC_B){
        this.OPC_B = OPC_B;
    }

    // setting OPC_C
    public void setOPC_C(String OPC_C){
        this.OPC_C = OPC_C;
    }

    // setting OPC_D
    public void setOPC_D(String OPC_D){
        this.OPC_D = OPC_D;
    }
}
