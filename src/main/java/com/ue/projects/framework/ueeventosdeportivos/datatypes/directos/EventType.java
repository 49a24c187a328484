/*
 * Maps sports to the numeric codes that stand for them. contains tells whether a given code
 * belongs to a constant, and no code appears under more than one constant.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos;

public enum EventType {
    FUTBOL(1, 18, 13),
    BALONCESTO(2),
    BALONMANO(5),
    CICLISMO(14),
    FORMULA1(12),
    MOTOGP(11),
    TENIS(3),
    RUGBY(17),
    GENERICO(9, 4, 15, 21, 8, 20, 6, 10, 99, 102);

    Integer[] codiosUnificados;

    EventType(Integer... codiosUnificados) {
        this.codiosUnificados = codiosUnificados;
    }

    /**
     * Scans the codes in order and stops at the first match. For example, 18 is found for FUTBOL
     * but not for GENERICO, so any code outside every list makes all constants return false.
     */
    public boolean contains(int otroCodigo){
        for(int i=0; i< this.codiosUnificados.length; i++){
            if(this.codiosUnificados[i] == otroCodigo){
                return true;
            }
        }
        return false;
    }
}
