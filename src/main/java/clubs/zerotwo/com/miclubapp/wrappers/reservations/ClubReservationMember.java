package clubs.zerotwo.com.miclubapp.wrappers.reservations;

import android.text.TextUtils;

import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCaddie;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCharacteristics;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceUserCharacteristics;

import java.util.ArrayList;
import java.util.List;

/**
 * Clase que gestiona informacion de caracteristicas y servicios seleccionados
 */
public class ClubReservationMember extends ClubMember {


    // Id de la reservacion general
    public String idReservationGeneral;

    // Cedula del socio (usado en invitados de reservaciones)
    public String cc;

    public String email;

    public List<ServiceUserCharacteristics> serviceValuesPreSelected;

    public List<ServiceCharacteristics> serviceCharacteristics;

    /**
     * The caddie chosen for this member. It may be null when none was picked.
     */
    public ServiceCaddie caddieSelected;

    // Indica si el miembro fue seleccionado como grupo multiple
    public boolean isGroupSelected;

    /**
     * Maneja Informacion generica de Usuario Client
     * @param idMember idMember
     * @param name name
     */
    public ClubReservationMember(String idMember, String name){
        // Only id and name are set. cc, email, the selections and the caddie stay null, and
        // isGroupSelected stays false.
        super();
        this.idMember = idMember;
        this.memberName = name;
    }

    /**
     * Maneja Informacion generica de Usuario Client
     * @param name name
     * @param cc documento
     * @param email correo
     */
    public ClubReservationMember(String name, String cc, String email){
        // This form has no member id. It is used for external guests, identified by name, document
        // and email.
        super();
        this.memberName = name;
        this.cc = cc;
        this.email = email;
    }

    /**
     * Instancia miembro con la reservacion a configurar
     * @param id  idMember
     * @param name name del usuario (generico)
     * @param valuesPreSelected Lista de preselecciones realizadas para el usuario
     * @param isSelectedGroup Indica si el miembro fue seleccionado como grupo multiple
     */
    public ClubReservationMember(String id, String name,
                                 List<ServiceUserCharacteristics> valuesPreSelected,
                                 boolean isSelectedGroup){
        super();
        this.idMember = id;
        this.memberName = name;
        this.serviceValuesPreSelected = valuesPreSelected;
        this.isGroupSelected = isSelectedGroup;
    }


    /**
     * Representa el valor de un miembro instanciado para reservacion especifica
     * @param idReservationGeneral idReservationGeneral
     * @param idMember idMember
     * @param memberName memberName
     * @param cc documento de identificacion del invitado
     * @param email correo electronico del invitado
     */
    public ClubReservationMember(String idReservationGeneral,
                                 String idMember,
                                 String memberName,
                                 String cc,
                                 String email,
                                 List<ServiceUserCharacteristics> valuesPreSelected,
                                 ServiceCaddie serviceCaddieSelected,
                                 boolean isSelectedGroup){
        super();
        this.idReservationGeneral = idReservationGeneral;
        this.idMember = idMember;
        this.memberName = memberName;
        this.cc = cc;
        this.email = email;
        this.serviceValuesPreSelected = valuesPreSelected;
        this.isGroupSelected = isSelectedGroup;
        this.caddieSelected = serviceCaddieSelected;

    }

    /**
     * Construye un miembro para el sistema de reservaciones
     *
     * @param idReservationGeneral idReservationGeneral
     * @param idMember idMember
     * @param memberName name de cliente de sistema club
     * @param valuesPreSelected  valuesPreSelected
     * @param serviceCaddieSelected serviceCaddieSelected
     * @param isSelectedGroup isSelectedGroup
     */
    public ClubReservationMember(String idReservationGeneral,
                                 String idMember,
                                 String memberName,
                                 List<ServiceUserCharacteristics> valuesPreSelected,
                                 ServiceCaddie serviceCaddieSelected,
                                 boolean isSelectedGroup){
        super();
        this.idReservationGeneral = idReservationGeneral;
        this.idMember = idMember;
        this.memberName = memberName;
        this.serviceValuesPreSelected = valuesPreSelected;
        this.isGroupSelected = isSelectedGroup;
        this.caddieSelected = serviceCaddieSelected;
    }

    /**
     * Actualiza las caracteristicas para el guest de acuerdo a las caracteristicas asociadas
     * al servicio de reservas
     * @param characteristicsMall Lista de caracteristicas asociadas al servicio de reservas actuales
     */
    public void initCharacteristicsToGuest(List<ServiceCharacteristics> characteristicsMall){
        // Clearing empties the old list in place, so anyone still holding that reference also sees
        // it empty. The field is then dropped.
        if(serviceCharacteristics != null){
            serviceCharacteristics.clear(); // Limpia la referencia anterior de las caracteristicas del guest
            serviceCharacteristics = null;
        }

       // A null or empty input leaves serviceCharacteristics null, not an empty list. Callers must
       // handle null.
       if(characteristicsMall != null && characteristicsMall.size() > 0){
           serviceCharacteristics = new ArrayList<>();
           for(ServiceCharacteristics characteristic : characteristicsMall){
               // Each characteristic is copied, so setupValuesUser marks this guest's copy and not
               // the shared service definition.
               ServiceCharacteristics characteristicCopy =
                       new ServiceCharacteristics(
                                    characteristic.id,
                                    characteristic.name,
                                    characteristic.type,
                                    characteristic.required,
                                    characteristic.maxSelection,
                                    characteristic.values);
               // Si el usuario tiene caracteristicas preseleccionadas se las asocia al guest generico copiado
               if(serviceValuesPreSelected != null && serviceValuesPreSelected.size() > 0){
                   for(ServiceUserCharacteristics charUserSelected : serviceValuesPreSelected){
                       // Matching is by id. If several preselections share an id, each one is
                       // applied in list order onto the same copy.
                       if(charUserSelected.id.equals(characteristic.id)){
                           characteristicCopy.setupValuesUser(charUserSelected); // Asocia caracteristica seleccionada usuario
                       }
                   }
               }
               serviceCharacteristics.add(characteristicCopy); // Agrega la copia de la caracteristica
           }
       }
    }

    /**
     * @return Lista (nulo si no hay valores a procesar)
     * de caracteristicas con valor seleccionado
     */
    public List<ServiceCharacteristics> getCharacteristicsToPaint() {
        List<ServiceCharacteristics> result = null;

        if (serviceCharacteristics != null) {
            for (ServiceCharacteristics characteristic : serviceCharacteristics) {
                if (!TextUtils.isEmpty(characteristic.valueSelectedString)) {
                    if (result == null)
                        result = new ArrayList<>();
                    result.add(characteristic);
                }
            }
        }
        return result;
    }

    /**
     * Consolida el valor de caracteristicas seleccionadas por usuario en texto json.
     * @return String json serializado
     */
    public String getJsonFormatCharacterists(){
        String result = "[]";
        List<ServiceCharacteristics> characteristicsNew = getCharacteristicsToPaint();

        if(characteristicsNew != null && characteristicsNew.size() != 0) {
            result = "[";

            for (ServiceCharacteristics characteristic : characteristicsNew) {
                // A comma is added only after the opening bracket has been followed by an item,
                // which avoids a leading comma.
                if(!result.equals("[")){
                    result= result + ","; // Separar   con proximo item
                }
                result = result + characteristic.getCharacteristicJson();
            }
            result += "]";
        }
        return result;
    }

    /**
     * @return boolean indicando si el usuario tiene resueltas las opciones adicionales requeridas para la reserva
     */
    public boolean hasSelectAditionals(){
        boolean result = true;
        if(serviceCharacteristics == null)
            return result;
        for(ServiceCharacteristics characteristic  : serviceCharacteristics){
            if(characteristic.isRequired() && !characteristic.isValueSelected())
                result = false;
        }
        return result;
    }

    /**
     * Selecciona informacion relevante a mostrar al usuario desde listado de asistencia
     * @return Texto a mostrar desde listado externo
     */
    public String getExternalTextDesc(){
        // Formato de informacion a desplegar
        // Nombre, documento (sep: \n)
        // Correo electronico (sep: -)
        String result = memberName;
        if(!TextUtils.isEmpty(cc)){
            result += "\n"+cc;
        }

        if(!TextUtils.isEmpty(email)){
            result+= "-"+email;
        }
        return result;
    }

}
